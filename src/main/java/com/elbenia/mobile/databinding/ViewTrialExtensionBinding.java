/*
 * Binds a ConstraintLayout-rooted view holding a CardView, two images, four text views and two
 * progress-bar buttons, one of them the black variant. inflate builds the tree from a layout
 * resource, optionally adds it to parent, and passes the root to bind. bind looks up each child in
 * field order and throws with the resource name of the first one absent. Only a complete set of
 * views reaches the constructor, and its final fields stay fixed for the binding's life.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.MobileProgressBarBlackButton;
import ru.lorveren.moretv.ui.MobileProgressBarButton;

public final class ViewTrialExtensionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Uses the black button class, the same type buttonDisable has in the step-two binding, while
   * buttonStay here uses MobileProgressBarButton.
   */
  @NonNull
  public final MobileProgressBarBlackButton buttonDisableAutoRenew;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  /**
   * Typed as CardView here, so the layout must place a CardView under this id; the step-two
   * binding accepts any View for a field of the same name.
   */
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
   * Takes the views in the order bind passes them; because several are ImageView or
   * AppCompatTextView, swapping two same-typed arguments still compiles but binds the wrong views.
   */
  public ViewTrialExtensionBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ViewTrialExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root is returned for bind; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131558782, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrialExtensionBinding bind(@NonNull View rootView) {
    // Leaving the missingId block keeps id at the child view that was not found.
    int id;
    missingId: {
      // Lookups follow field order, so the first missing view in this order is the one reported.
      id = R.id.buttonDisableAutoRenew;
      MobileProgressBarBlackButton buttonDisableAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisableAutoRenew == null) {
        break missingId;
      }

      id = R.id.buttonStay;
      MobileProgressBarButton buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The result is cast to CardView; a different view class under this id throws
      // ClassCastException rather than the missing-view exception.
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

      return new ViewTrialExtensionBinding((ConstraintLayout) rootView, buttonDisableAutoRenew,
          buttonStay, cardView, ivGift, ivSubscriptionGift, tvError, tvSubscriptionGiftText,
          tvTrialExtensionDescription, tvTrialExtensionTitle);
    }
    // id was left at the failed lookup; for a missing tvError the message ends with that id's
    // resource name in package:id/tvError form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
