/*
 * Gives typed, non-null access to the nine children of the view_trial_extension layout, whose root
 * is a ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind, the
 * only place a binding is built. bind resolves every child by resource id in a fixed order and
 * constructs the binding only once all of them are found, so every public field holds a real view.
 * A layout that lacks any of them fails at bind time with an exception naming the first missing
 * id, rather than leaving a null field for later code to hit.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarBlackButton;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.subscription_manager.mobile.R;

public final class ViewTrialExtensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarBlackButton buttonDisableAutoRenew;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSubscriptionGift;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvSubscriptionGiftText;

  @NonNull
  public final AppCompatTextView tvTrialExtensionDescription;

  @NonNull
  public final AppCompatTextView tvTrialExtensionTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private ViewTrialExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarBlackButton buttonDisableAutoRenew,
      @NonNull MobileProgressBarButton buttonStay, @NonNull CardView cardView,
      @NonNull ImageView ivGift, @NonNull ImageView ivSubscriptionGift,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvSubscriptionGiftText,
      @NonNull AppCompatTextView tvTrialExtensionDescription,
      @NonNull AppCompatTextView tvTrialExtensionTitle) {
    this.rootView = rootView;
    this.buttonDisableAutoRenew = buttonDisableAutoRenew;
    this.buttonStay = buttonStay;
    this.cardView = cardView;
    this.ivGift = ivGift;
    this.ivSubscriptionGift = ivSubscriptionGift;
    this.tvError = tvError;
    this.tvSubscriptionGiftText = tvSubscriptionGiftText;
    this.tvTrialExtensionDescription = tvTrialExtensionDescription;
    this.tvTrialExtensionTitle = tvTrialExtensionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrialExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrialExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: with false, the inflater uses parent only for layout
    // params, and the root is added explicitly below, so a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_trial_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrialExtensionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id holds its resource id.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still set to the view that was not found.
    missingId: {
      id = R.id.buttonDisableAutoRenew;
      // findChildViewById returns null when no descendant of rootView has the id, and that null
      // triggers the break.
      MobileProgressBarBlackButton buttonDisableAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisableAutoRenew == null) {
        break missingId;
      }

      // Lookups run in field order, so the reported id is always the first absent one; for
      // example, if both buttonStay and tvError are absent, the message names buttonStay.
      id = R.id.buttonStay;
      MobileProgressBarButton buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivSubscriptionGift;
      ImageView ivSubscriptionGift = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionGift == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionGiftText;
      AppCompatTextView tvSubscriptionGiftText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionGiftText == null) {
        break missingId;
      }

      id = R.id.tvTrialExtensionDescription;
      AppCompatTextView tvTrialExtensionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExtensionDescription == null) {
        break missingId;
      }

      id = R.id.tvTrialExtensionTitle;
      AppCompatTextView tvTrialExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExtensionTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewTrialExtensionBinding((ConstraintLayout) rootView, buttonDisableAutoRenew,
          buttonStay, cardView, ivGift, ivSubscriptionGift, tvError, tvSubscriptionGiftText,
          tvTrialExtensionDescription, tvTrialExtensionTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
