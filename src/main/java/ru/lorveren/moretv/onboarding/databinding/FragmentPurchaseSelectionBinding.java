/*
 * Binds the fragment_purchase_selection layout. inflate builds the view tree and passes its root
 * to bind. bind looks up three required children and one optional image, then wraps them together
 * with the root. backgroundImage is the only field that can end up null, so callers must check it
 * before use.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboarding.R;

public final class FragmentPurchaseSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; bind accepts that case and does not
   * throw.
   */
  @Nullable
  public final ImageView backgroundImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * bind fills this by casting the root view, so it and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout subscriptionBg;

  @NonNull
  public final ConstraintLayout subscriptionCardContainer;

  private FragmentPurchaseSelectionBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView backgroundImage, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressLayout, @NonNull ConstraintLayout subscriptionBg,
      @NonNull ConstraintLayout subscriptionCardContainer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.subscriptionBg = subscriptionBg;
    this.subscriptionCardContainer = subscriptionCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so bind gets
    // the layout's own root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_purchase_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseSelectionBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out with its id for the exception below;
    // the background image is optional.
    int id;
    missingId: {
      // This lookup neither sets id nor breaks, so a missing background image leaves a null field
      // and never triggers the exception.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.backgroundImage);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout subscriptionBg = (ConstraintLayout) rootView;

      id = R.id.subscriptionCardContainer;
      ConstraintLayout subscriptionCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCardContainer == null) {
        break missingId;
      }

      return new FragmentPurchaseSelectionBinding((ConstraintLayout) rootView, backgroundImage,
          progressBar, progressLayout, subscriptionBg, subscriptionCardContainer);
    }
    // Reached only through a break, with id holding the first required view not found. For
    // example, if the progress bar exists but progressLayout does not, the message names
    // R.id.progressLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
