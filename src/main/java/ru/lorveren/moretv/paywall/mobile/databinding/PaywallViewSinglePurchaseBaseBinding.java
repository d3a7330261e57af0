/*
 * Binds the views of the single-purchase paywall layout to typed public fields, including a nested
 * binding for the long-term tariff block. inflate puts the layout's children into the given parent
 * and binds that parent, so the parent becomes the root. bind resolves each required id in a fixed
 * order, wraps the long-term tariff view in its own binding as soon as that view is found, and
 * builds the instance only when all thirteen lookups succeed. The first id that is not found ends
 * the search, and its resource name is reported in a NullPointerException.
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

import com.skydoves.transformationlayout.TransformationLayout;

import ru.lorveren.moretv.core_ui_mobile.AgreementAndPrivacyView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarBlackButton;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.paywall.mobile.R;
import ru.lorveren.moretv.paywall.mobile.views.ProductOptionsView;

public final class PaywallViewSinglePurchaseBaseBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate this is the caller's parent, which holds
   * the inflated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  @NonNull
  public final MobileProgressBarBlackButton buttonBuyMultiple;

  @NonNull
  public final AppCompatTextView buttonRestoreSubscription;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View fakeButtonLongTariff;

  /**
   * A binding for an included block rather than a view; its own views are reached through its
   * fields, and its root is the view found under frameLongTermTariff.
   */
  @NonNull
  public final LongTermTariffBlockBinding frameLongTermTariff;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ConstraintLayout subscriptionInfoLayout;

  @NonNull
  public final FrameLayout toolbarView;

  @NonNull
  public final TransformationLayout transformationLayout;

  @NonNull
  public final AppCompatTextView tvCancelSubscription;

  @NonNull
  public final AppCompatTextView tvPaywallTitle;

  @NonNull
  public final AgreementAndPrivacyView viewAgreementAndPrivacy;

  @NonNull
  public final ProductOptionsView viewProductOptions;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private PaywallViewSinglePurchaseBaseBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton buttonBuy,
      @NonNull MobileProgressBarBlackButton buttonBuyMultiple,
      @NonNull AppCompatTextView buttonRestoreSubscription, @NonNull View fakeButtonLongTariff,
      @NonNull LongTermTariffBlockBinding frameLongTermTariff,
      @NonNull AppCompatImageView ivBackground, @NonNull ConstraintLayout subscriptionInfoLayout,
      @NonNull FrameLayout toolbarView, @NonNull TransformationLayout transformationLayout,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AgreementAndPrivacyView viewAgreementAndPrivacy,
      @NonNull ProductOptionsView viewProductOptions) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonBuyMultiple = buttonBuyMultiple;
    this.buttonRestoreSubscription = buttonRestoreSubscription;
    this.fakeButtonLongTariff = fakeButtonLongTariff;
    this.frameLongTermTariff = frameLongTermTariff;
    this.ivBackground = ivBackground;
    this.subscriptionInfoLayout = subscriptionInfoLayout;
    this.toolbarView = toolbarView;
    this.transformationLayout = transformationLayout;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvPaywallTitle = tvPaywallTitle;
    this.viewAgreementAndPrivacy = viewAgreementAndPrivacy;
    this.viewProductOptions = viewProductOptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a non-null root and no attach flag, LayoutInflater.inflate attaches the inflated children
   * to parent, so parent is both the attach target and the view that bind then searches.
   */
  @NonNull
  public static PaywallViewSinglePurchaseBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before any inflation, reporting "parent" as the missing argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paywall_view_single_purchase_base, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallViewSinglePurchaseBaseBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.buttonBuy;
      // findChildViewById returns null when no descendant of rootView has this id; each null is
      // treated as a missing required view.
      MobileProgressBarButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonBuyMultiple;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
      MobileProgressBarBlackButton buttonBuyMultiple = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyMultiple == null) {
        break missingId;
      }

      id = R.id.buttonRestoreSubscription;
      AppCompatTextView buttonRestoreSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestoreSubscription == null) {
        break missingId;
      }

      id = R.id.fakeButtonLongTariff;
      View fakeButtonLongTariff = ViewBindings.findChildViewById(rootView, id);
      if (fakeButtonLongTariff == null) {
        break missingId;
      }

      id = R.id.frameLongTermTariff;
      // Looked up as a plain View first, because the typed result is the nested binding built from
      // it on the next step.
      View frameLongTermTariff = ViewBindings.findChildViewById(rootView, id);
      if (frameLongTermTariff == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups, so any exception the
      // nested bind throws happens before ivBackground and the later views are checked.
      LongTermTariffBlockBinding binding_frameLongTermTariff = LongTermTariffBlockBinding.bind(frameLongTermTariff);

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

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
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

      id = R.id.viewProductOptions;
      ProductOptionsView viewProductOptions = ViewBindings.findChildViewById(rootView, id);
      if (viewProductOptions == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the field for the included block gets the
      // nested binding, not the raw view found under frameLongTermTariff.
      return new PaywallViewSinglePurchaseBaseBinding((View) rootView, buttonBuy, buttonBuyMultiple,
          buttonRestoreSubscription, fakeButtonLongTariff, binding_frameLongTermTariff, ivBackground,
          subscriptionInfoLayout, toolbarView, transformationLayout, tvCancelSubscription,
          tvPaywallTitle, viewAgreementAndPrivacy, viewProductOptions);
    }
    // getResourceName gives a package:type/entry string. For example, if both ivBackground and
    // toolbarView are missing, the break comes at ivBackground because it is looked up first, and
    // the message ends with id/ivBackground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
