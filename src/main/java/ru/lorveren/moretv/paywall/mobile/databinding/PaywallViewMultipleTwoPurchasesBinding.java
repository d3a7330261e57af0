/*
 * Binds the views of the paywall layout that shows two purchase cards to typed public fields, so
 * callers use buttonBuy, cardPurchase1, cardPurchase2 and the rest directly. inflate adds the
 * layout's children straight into the given parent and then passes that parent to bind, so the
 * parent becomes the binding's root. bind looks up each required child by id in a fixed order and
 * builds an instance only when all nine are found. Otherwise it throws with the resource name of
 * the first id that was missing.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.paywall.mobile.R;
import ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple.CardViewPurchaseInfo;

public final class PaywallViewMultipleTwoPurchasesBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with; for instances made by inflate this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase1;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase2;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ConstraintLayout subscriptionInfoLayout;

  @NonNull
  public final FrameLayout toolbarView;

  @NonNull
  public final AppCompatTextView tvCancelSubscription;

  @NonNull
  public final AppCompatTextView tvPaywallTitle;

  @NonNull
  public final AgreementAndPrivacyView viewAgreementAndPrivacy;

  /**
   * Private, so bind is the only way to build an instance and no field can end up null.
   */
  private PaywallViewMultipleTwoPurchasesBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton buttonBuy, @NonNull CardViewPurchaseInfo cardPurchase1,
      @NonNull CardViewPurchaseInfo cardPurchase2, @NonNull AppCompatImageView ivBackground,
      @NonNull ConstraintLayout subscriptionInfoLayout, @NonNull FrameLayout toolbarView,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AgreementAndPrivacyView viewAgreementAndPrivacy) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.cardPurchase1 = cardPurchase1;
    this.cardPurchase2 = cardPurchase2;
    this.ivBackground = ivBackground;
    this.subscriptionInfoLayout = subscriptionInfoLayout;
    this.toolbarView = toolbarView;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvPaywallTitle = tvPaywallTitle;
    this.viewAgreementAndPrivacy = viewAgreementAndPrivacy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate with a non-null root and no attach flag attaches the inflated children
   * to that root, which is why the parent is required and is also what bind searches.
   */
  @NonNull
  public static PaywallViewMultipleTwoPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paywall_view_multiple_two_purchases, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallViewMultipleTwoPurchasesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so after a break it
    // still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonBuy;
      // findChildViewById searches rootView's descendants and yields null when no view carries
      // this id; null counts as a missing required view.
      MobileProgressBarButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.cardPurchase1;
      CardViewPurchaseInfo cardPurchase1 = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase1 == null) {
        break missingId;
      }

      id = R.id.cardPurchase2;
      CardViewPurchaseInfo cardPurchase2 = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase2 == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoLayout;
      ConstraintLayout subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLayout == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      FrameLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvPaywallTitle;
      AppCompatTextView tvPaywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaywallTitle == null) {
        break missingId;
      }

      id = R.id.viewAgreementAndPrivacy;
      AgreementAndPrivacyView viewAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementAndPrivacy == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the cast to View has no effect on a
      // parameter already typed View.
      return new PaywallViewMultipleTwoPurchasesBinding((View) rootView, buttonBuy, cardPurchase1,
          cardPurchase2, ivBackground, subscriptionInfoLayout, toolbarView, tvCancelSubscription,
          tvPaywallTitle, viewAgreementAndPrivacy);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if only
    // cardPurchase2 is absent, the first two lookups succeed, the third breaks, and the message
    // ends with id/cardPurchase2; when several are absent, the earliest in the lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
