/*
 * Binds the first disable-auto-renew layout to typed fields. inflate loads
 * R.layout.view_disable_auto_renew_step_1, adds it to a parent if asked, and hands the root to
 * bind. bind finds each required child by id and builds the holder only when all are present;
 * otherwise it throws, naming the first id it could not find. The root FrameLayout is stored
 * twice, once behind getRoot and once in the public rootView field, so both give the same object.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.subscription_manager.mobile.R;

public final class ViewDisableAutoRenewStep1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final MobileProgressBarButton buttonDisableAutoRenew;

  @NonNull
  public final View cardView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object that getRoot() returns: it is the root itself, cast to FrameLayout, not a child
   * found by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDisableAutoRenewDescription;

  private ViewDisableAutoRenewStep1Binding(@NonNull FrameLayout rootView,
      @NonNull MobileProgressBarButton buttonDisableAutoRenew, @NonNull View cardView,
      @NonNull ImageView ivClose, @NonNull FrameLayout rootView2,
      @NonNull AppCompatTextView tvDisableAutoRenewDescription) {
    this.rootView_ = rootView;
    this.buttonDisableAutoRenew = buttonDisableAutoRenew;
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.rootView = rootView2;
    this.tvDisableAutoRenewDescription = tvDisableAutoRenewDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewDisableAutoRenewStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDisableAutoRenewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // without adding the view; the next line does the attaching. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_disable_auto_renew_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDisableAutoRenewStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing.
    // For example, if ivClose is absent, id holds R.id.ivClose when control reaches the throw
    // below.
    missingId: {
      id = R.id.buttonDisableAutoRenew;
      MobileProgressBarButton buttonDisableAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisableAutoRenew == null) {
        break missingId;
      }

      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast runs before the last lookup. If the first three views were found but the root is
      // not a FrameLayout, a ClassCastException is thrown here instead of the missing-id error.
      FrameLayout rootView2 = (FrameLayout) rootView;

      id = R.id.tvDisableAutoRenewDescription;
      AppCompatTextView tvDisableAutoRenewDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAutoRenewDescription == null) {
        break missingId;
      }

      return new ViewDisableAutoRenewStep1Binding((FrameLayout) rootView, buttonDisableAutoRenew,
          cardView, ivClose, rootView2, tvDisableAutoRenewDescription);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
