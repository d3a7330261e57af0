/*
 * Binds a paywall layout offering three purchase cards, plus a buy button, background image,
 * subscription-info section, toolbar frame, title, cancel text and agreement view. inflate adds
 * the layout's views to the caller's container and binds that container as root, so the binding
 * cannot exist apart from a parent. bind resolves the ten children by ID in a fixed order, builds
 * the binding when all are found, and otherwise throws naming the first missing one.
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

public final class PaywallViewMultipleThreePurchasesBinding implements ViewBinding {
  /**
   * After inflate this is the caller's container rather than a separately inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  /**
   * cardPurchase1 to cardPurchase3 are the three cards; bind resolves them in that numeric order.
   */
  @NonNull
  public final CardViewPurchaseInfo cardPurchase1;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase2;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase3;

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
   * Private; instances come only from bind, after each argument has been checked for null.
   */
  private PaywallViewMultipleThreePurchasesBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton buttonBuy, @NonNull CardViewPurchaseInfo cardPurchase1,
      @NonNull CardViewPurchaseInfo cardPurchase2, @NonNull CardViewPurchaseInfo cardPurchase3,
      @NonNull AppCompatImageView ivBackground,
      @NonNull ConstraintLayout subscriptionInfoLayout, @NonNull FrameLayout toolbarView,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AgreementAndPrivacyView viewAgreementAndPrivacy) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.cardPurchase1 = cardPurchase1;
    this.cardPurchase2 = cardPurchase2;
    this.cardPurchase3 = cardPurchase3;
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
    // Returns the view given to bind, which is the parent container when created through inflate.
    return rootView;
  }

  @NonNull
  public static PaywallViewMultipleThreePurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter annotation does not stop a null at run time, so null is rejected explicitly
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the content to parent, so parent is
    // what bind must search.
    inflater.inflate(R.layout.paywall_view_multiple_three_purchases, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallViewMultipleThreePurchasesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break exits with id naming the absent child; for
    // example, if toolbarView is missing, the six lookups before it succeed and the exception
    // reports toolbarView.
    missingId: {
      id = R.id.buttonBuy;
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

      id = R.id.cardPurchase3;
      CardViewPurchaseInfo cardPurchase3 = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase3 == null) {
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

      // Reached only when all ten lookups succeed; the root is passed without a cast, so any View
      // type is accepted.
      return new PaywallViewMultipleThreePurchasesBinding(rootView, buttonBuy, cardPurchase1,
          cardPurchase2, cardPurchase3, ivBackground, subscriptionInfoLayout, toolbarView,
          tvCancelSubscription, tvPaywallTitle, viewAgreementAndPrivacy);
    }
    // getResourceName maps the numeric ID to its package:type/name form so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
