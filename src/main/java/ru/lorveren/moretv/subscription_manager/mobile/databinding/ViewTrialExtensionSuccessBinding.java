/*
 * Gives typed, non-null access to the five children of the view_trial_extension_success layout,
 * whose root is a ConstraintLayout and whose children include a Lottie animation view. inflate
 * passes the root to bind. bind looks up each child by id in field order and builds the binding
 * only when none is missing. The first absent child stops binding with a NullPointerException that
 * names its resource.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.subscription_manager.mobile.R;

public final class ViewTrialExtensionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView avTrialExtensionSuccess;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessClose;

  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessDescription;

  @NonNull
  public final AppCompatTextView tvTrialExtensionSuccessTitle;

  /**
   * Only bind calls this, after confirming that all five views exist.
   */
  private ViewTrialExtensionSuccessBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrialExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrialExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_trial_extension_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrialExtensionSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, which
    // skips construction.
    missingId: {
      id = R.id.avTrialExtensionSuccess;
      LottieAnimationView avTrialExtensionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (avTrialExtensionSuccess == null) {
        break missingId;
      }

      // The search is confined to rootView's descendants, so the cardView id cannot pick up a view
      // from another layout.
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

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewTrialExtensionSuccessBinding((ConstraintLayout) rootView,
          avTrialExtensionSuccess, cardView, tvTrialExtensionSuccessClose,
          tvTrialExtensionSuccessDescription, tvTrialExtensionSuccessTitle);
    }
    // Reached only after a break; id names the first child that was not found, for example
    // tvTrialExtensionSuccessClose when both it and the title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
