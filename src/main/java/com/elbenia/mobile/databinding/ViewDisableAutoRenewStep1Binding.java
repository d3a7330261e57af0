/*
 * Binds a FrameLayout-rooted layout to final fields. The children include a
 * MobileProgressBarButton, a plain View, an ImageView and an AppCompatTextView. inflate builds the
 * tree and passes it to bind, which looks up the four children in a fixed order. The root is
 * stored in two fields, rootView_ and rootView, which hold the same object. If a child is missing,
 * bind throws a NullPointerException naming the first absent ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.MobileProgressBarButton;

public final class ViewDisableAutoRenewStep1Binding {
  /**
   * Same FrameLayout as rootView; bind passes the root into both fields.
   */
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final MobileProgressBarButton buttonDisableAutoRenew;

  @NonNull
  public final View cardView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the root itself, not a child, as bind fills it from the cast root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDisableAutoRenewDescription;

  public ViewDisableAutoRenewStep1Binding(@NonNull FrameLayout rootView_,
      @NonNull MobileProgressBarButton buttonDisableAutoRenew, @NonNull View cardView,
      @NonNull ImageView ivClose, @NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDisableAutoRenewDescription) {
    this.rootView_ = rootView_;
    this.buttonDisableAutoRenew = buttonDisableAutoRenew;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.tvDisableAutoRenewDescription = tvDisableAutoRenewDescription;
  }

  @NonNull
  public static ViewDisableAutoRenewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(2131558740, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisableAutoRenewStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw after this block, skipping any later lookups.
    missingId: {
      id = R.id.button_disable_auto_renew;
      MobileProgressBarButton buttonDisableAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisableAutoRenew == null) {
        break missingId;
      }

      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The local is named rootView_ to keep it apart from the rootView parameter. Because it
      // comes after three lookups, a missing child among those is reported before a
      // non-FrameLayout root would cause ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_disable_auto_renew_description;
      AppCompatTextView tvDisableAutoRenewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAutoRenewDescription == null) {
        break missingId;
      }

      // The first argument fills the rootView_ field and the local rootView_ fills the rootView
      // field; both are the same cast root, so which field gets which makes no difference.
      return new ViewDisableAutoRenewStep1Binding((FrameLayout) rootView,
          buttonDisableAutoRenew, cardView, ivClose, rootView_, tvDisableAutoRenewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of id, the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
