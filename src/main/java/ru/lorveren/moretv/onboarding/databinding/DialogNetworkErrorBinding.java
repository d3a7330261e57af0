/*
 * Binds the network error dialog layout to typed fields for its title, texts, icon, scroll area,
 * top bar and retry row. Callers inflate the layout through either inflate overload or pass an
 * existing tree to bind. Both paths end in bind, which checks each required child in a fixed order
 * and throws naming the first one absent. The root is a LinearLayout and also fills the
 * fullScreenDescriptionLayout field, so that field and getRoot return the same object.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboarding.R;

/**
 * Fields are final and set once, so a binding describes the tree only as it was when bind ran.
 */
public final class DialogNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseSubscriptionText;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final FrameLayout flBarLayout;

  /**
   * Same object as the root view, not a child; changes to it, such as padding or visibility, apply
   * to the whole dialog.
   */
  @NonNull
  public final LinearLayout fullScreenDescriptionLayout;

  @NonNull
  public final AppCompatImageView ivTopBarBg;

  @NonNull
  public final ImageView networkErrorIcon;

  @NonNull
  public final LinearLayout repeatRequest;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  private DialogNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseSubscriptionText, @NonNull ConstraintLayout clScrollContent,
      @NonNull FrameLayout flBarLayout, @NonNull LinearLayout fullScreenDescriptionLayout,
      @NonNull AppCompatImageView ivTopBarBg, @NonNull ImageView networkErrorIcon,
      @NonNull LinearLayout repeatRequest, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvMeta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chooseSubscriptionText = chooseSubscriptionText;
    this.clScrollContent = clScrollContent;
    this.flBarLayout = flBarLayout;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.ivTopBarBg = ivTopBarBg;
    this.networkErrorIcon = networkErrorIcon;
    this.repeatRequest = repeatRequest;
    this.scrollView = scrollView;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // parameters and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that view, skipping the
    // constructor; views after the first missing one are never looked up.
    missingId: {
      id = R.id.chooseSubscriptionText;
      TextView chooseSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionText == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.flBarLayout;
      FrameLayout flBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBarLayout == null) {
        break missingId;
      }

      // No lookup and no null check: this field takes the root itself, so id is not updated and a
      // missing view is never reported under this field's name. The cast also throws
      // ClassCastException here if the root is not a LinearLayout.
      LinearLayout fullScreenDescriptionLayout = (LinearLayout) rootView;

      id = R.id.ivTopBarBg;
      AppCompatImageView ivTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBg == null) {
        break missingId;
      }

      id = R.id.networkErrorIcon;
      ImageView networkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorIcon == null) {
        break missingId;
      }

      id = R.id.repeatRequest;
      LinearLayout repeatRequest = ViewBindings.findChildViewById(rootView, id);
      if (repeatRequest == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNetworkErrorBinding((LinearLayout) rootView, chooseSubscriptionText,
          clScrollContent, flBarLayout, fullScreenDescriptionLayout, ivTopBarBg, networkErrorIcon,
          repeatRequest, scrollView, tvMeta, tvTitle);
    }
    // With tvMeta missing, for instance, the message reads 'Missing required view with ID:
    // <package>:id/tvMeta'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
