/*
 * Wraps the inflated deep link error layout, a ConstraintLayout root, and exposes an action
 * button, its label, an icon, a title, a description, and the root itself as clContent. The
 * inflate overloads create the view and pass it to bind. bind resolves the five child ids in a
 * fixed order, takes clContent by casting the root, and throws naming the first id it fails to
 * find. Because clContent and rootView are the same instance, changes made through either field
 * affect the whole screen.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentDeeplinkErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout used as the button container; its text is held separately in btnActionText.
   */
  @NonNull
  public final FrameLayout btnAction;

  @NonNull
  public final TextView btnActionText;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView tvErrorDescription;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private FragmentDeeplinkErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAction, @NonNull TextView btnActionText,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView tvErrorDescription, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActionText = btnActionText;
    this.clContent = clContent;
    this.errorIcon = errorIcon;
    this.tvErrorDescription = tvErrorDescription;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeeplinkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeeplinkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_deeplink_error, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeeplinkErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id keeps the current lookup, so a break reports the view that was not found.
    missingId: {
      id = R.id.btnAction;
      FrameLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        // Breaking at the first gap stops the remaining checks, so only one missing id is ever
        // reported.
        break missingId;
      }

      id = R.id.btnActionText;
      TextView btnActionText = ViewBindings.findChildViewById(rootView, id);
      if (btnActionText == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because findChildViewById searches only below
      // the root; id is left at btnActionText, so a wrong root type throws ClassCastException
      // instead.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported: if both errorIcon and tvErrorTitle were
      // missing, the break here would name errorIcon.
      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      AppCompatTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when all earlier lookups have succeeded.
      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Both rootView and clContent receive the same root instance.
      return new FragmentDeeplinkErrorBinding((ConstraintLayout) rootView, btnAction, btnActionText,
          clContent, errorIcon, tvErrorDescription, tvErrorTitle);
    }
    // For example, a missing description gives a message ending in "id/tvErrorDescription".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
