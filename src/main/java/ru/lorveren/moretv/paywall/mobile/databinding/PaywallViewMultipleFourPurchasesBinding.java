/*
 * Binds a paywall layout offering four purchase cards, along with a buy button, background image,
 * subscription-info section, toolbar frame, title, cancel text and agreement view. Its single
 * inflate adds the layout's views to a caller-supplied container and then binds that container, so
 * the container serves as root and there is no standalone inflation path. bind resolves the eleven
 * children by ID in order and throws on the first absent one, naming it.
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

public final class PaywallViewMultipleFourPurchasesBinding implements ViewBinding {
  /**
   * When built through inflate this holds the caller's container, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  /**
   * cardPurchase1 through cardPurchase4 are the four cards, resolved by bind in that numeric
   * order.
   */
  @NonNull
  public final CardViewPurchaseInfo cardPurchase1;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase2;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase3;

  @NonNull
  public final CardViewPurchaseInfo cardPurchase4;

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
   * Private; bind is its only caller and passes only views it has checked for null.
   */
  private PaywallViewMultipleFourPurchasesBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton buttonBuy, @NonNull CardViewPurchaseInfo cardPurchase1,
      @NonNull CardViewPurchaseInfo cardPurchase2, @NonNull CardViewPurchaseInfo cardPurchase3,
      @NonNull CardViewPurchaseInfo cardPurchase4, @NonNull AppCompatImageView ivBackground,
      @NonNull ConstraintLayout subscriptionInfoLayout, @NonNull FrameLayout toolbarView,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AgreementAndPrivacyView viewAgreementAndPrivacy) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.cardPurchase1 = cardPurchase1;
    this.cardPurchase2 = cardPurchase2;
    this.cardPurchase3 = cardPurchase3;
    this.cardPurchase4 = cardPurchase4;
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
    // Returns whatever view was passed to bind, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static PaywallViewMultipleFourPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected explicitly before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not a
    // separate inflated root, is passed to bind.
    inflater.inflate(R.layout.paywall_view_multiple_four_purchases, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallViewMultipleFourPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the missing child; if
    // cardPurchase3 is absent, buttonBuy, cardPurchase1 and cardPurchase2 are found, the search
    // stops there and the exception names cardPurchase3.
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

      id = R.id.cardPurchase4;
      CardViewPurchaseInfo cardPurchase4 = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase4 == null) {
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
      // This is the last lookup, so its absence is reported only when the ten children before it
      // are all present.
      AgreementAndPrivacyView viewAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (viewAgreementAndPrivacy == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View holding these children can serve as root.
      return new PaywallViewMultipleFourPurchasesBinding(rootView, buttonBuy, cardPurchase1,
          cardPurchase2, cardPurchase3, cardPurchase4, ivBackground, subscriptionInfoLayout,
          toolbarView, tvCancelSubscription, tvPaywallTitle, viewAgreementAndPrivacy);
    }
    // The numeric ID is converted to its package:type/name resource name so the message identifies
    // the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
