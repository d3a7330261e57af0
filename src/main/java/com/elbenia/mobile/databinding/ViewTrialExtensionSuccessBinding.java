/*
 * Binds a ConstraintLayout-rooted view holding a Lottie animation view, a CardView and three text
 * views. inflate builds the tree from a layout resource, optionally adds it to parent, and passes
 * the root to bind. bind checks the five children in order, throws naming the first absent one,
 * and otherwise returns a binding whose final fields never change.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elbenia.mobile.R;

public final class ViewTrialExtensionSuccessBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library; this class only holds the reference, so
   * starting or stopping the animation is up to callers.
   */
  @NonNull
  public final LottieAnimationView avTrialExtensionSuccess;

  @NonNull
  public final CardView cardView;

  /**
   * A text view rather than a button; bind attaches no click handling, so any must be set on it by
   * callers.
   */
  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessClose;

  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessDescription;

  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessTitle;

  public ViewTrialExtensionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView avTrialExtensionSuccess, @NonNull CardView cardView,
      @NonNull AppCompatTextView tvTrialExtensionSuccessClose,
      @NonNull AppCompatTextView tvTrialExtensionSuccessDescription,
      @NonNull AppCompatTextView tvTrialExtensionSuccessTitle) {
    this.rootView = rootView;
    this.avTrialExtensionSuccess = avTrialExtensionSuccess;
    this.cardView = cardView;
    this.tvTrialExtensionSuccessClose = tvTrialExtensionSuccessClose;
    this.tvTrialExtensionSuccessDescription = tvTrialExtensionSuccessDescription;
    this.tvTrialExtensionSuccessTitle = tvTrialExtensionSuccessTitle;
  }

  @NonNull
  public static ViewTrialExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131558783, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrialExtensionSuccessBinding bind(@NonNull View rootView) {
    // Leaving the missingId block keeps id at the child view that was not found.
    int id;
    missingId: {
      // The animation view is looked up first, so a layout lacking it reports that id even if
      // other views are also missing.
      id = R.id.avTrialExtensionSuccess;
      LottieAnimationView avTrialExtensionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (avTrialExtensionSuccess == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvTrialExtensionSuccessClose;
      AppCompatTextView tvTrialExtensionSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExtensionSuccessClose == null) {
        break missingId;
      }

      id = R.id.tvTrialExtensionSuccessDescription;
      AppCompatTextView tvTrialExtensionSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExtensionSuccessDescription == null) {
        break missingId;
      }

      id = R.id.tvTrialExtensionSuccessTitle;
      AppCompatTextView tvTrialExtensionSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExtensionSuccessTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout,
      // even after all five children were found.
      return new ViewTrialExtensionSuccessBinding((ConstraintLayout) rootView,
          avTrialExtensionSuccess, cardView, tvTrialExtensionSuccessClose,
          tvTrialExtensionSuccessDescription, tvTrialExtensionSuccessTitle);
    }
    // id still holds the lookup that failed, so the message names exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
