/*
 * Binds the views of the trial variant of the single-purchase paywall layout to typed public
 * fields, one of which is a nested binding for the long-term tariff block. inflate adds the
 * layout's children to the given parent and then binds that parent, so the parent is the binding's
 * root. bind checks each of its fourteen required ids in a fixed order and turns the long-term
 * tariff view into its own binding as soon as it is found. The first id that cannot be found stops
 * the search, and its resource name goes into a NullPointerException.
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

public final class PaywallViewSinglePurchaseTrialBinding implements ViewBinding {
  /**
   * The view given to bind; via inflate this is the caller's parent, which receives the inflated
   * children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  @NonNull
  public final MobileProgressBarBlackButton buttonBuyMultiple;

  /**
   * Declared as MobileProgressBarBlackButton, so the layout's view with this id must be of that
   * class for bind to assign it.
   */
  @NonNull
  public final MobileProgressBarBlackButton buttonRestoreSubscription;

  /**
   * A plain View, so any view class is accepted under this id.
   */
  @NonNull
  public final View fakeButtonLongTariff;

  /**
   * Nested binding for an included block; the views inside it are reached through this object,
   * whose root is the view found under frameLongTermTariff.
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

  /**
   * Required like every other field, so the layout must contain a view with this id for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatTextView tvSubscriptionPrice;

  @NonNull
  public final AgreementAndPrivacyView viewAgreementAndPrivacy;

  @NonNull
  public final ProductOptionsView viewProductOptions;

  /**
   * Private, so only bind creates instances, after each argument has passed its null check.
   */
  private PaywallViewSinglePurchaseTrialBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton buttonBuy,
      @NonNull MobileProgressBarBlackButton buttonBuyMultiple,
      @NonNull MobileProgressBarBlackButton buttonRestoreSubscription,
      @NonNull View fakeButtonLongTariff, @NonNull LongTermTariffBlockBinding frameLongTermTariff,
      @NonNull AppCompatImageView ivBackground, @NonNull ConstraintLayout subscriptionInfoLayout,
      @NonNull FrameLayout toolbarView, @NonNull TransformationLayout transformationLayout,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvPaywallTitle,
      @NonNull AppCompatTextView tvSubscriptionPrice,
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
    this.tvSubscriptionPrice = tvSubscriptionPrice;
    this.viewAgreementAndPrivacy = viewAgreementAndPrivacy;
    this.viewProductOptions = viewProductOptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate with a non-null root and the two-argument form attaches the new
   * children to parent, which is why parent is then handed to bind as the root.
   */
  @NonNull
  public static PaywallViewSinglePurchaseTrialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops before inflation and names "parent" in the exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.paywall_view_single_purchase_trial, parent);
    return bind(parent);
  }

  @NonNull
  public static PaywallViewSinglePurchaseTrialBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.buttonBuy;
      // findChildViewById returns null when no descendant of rootView carries this id, and a null
      // takes the break to the error path.
      MobileProgressBarButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonBuyMultiple;
      MobileProgressBarBlackButton buttonBuyMultiple = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyMultiple == null) {
        break missingId;
      }

      id = R.id.buttonRestoreSubscription;
      // The lookup result is cast to MobileProgressBarBlackButton on assignment, so a view of a
      // different class under this id throws ClassCastException rather than the missing-view
      // exception.
      MobileProgressBarBlackButton buttonRestoreSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestoreSubscription == null) {
        break missingId;
      }

      id = R.id.fakeButtonLongTariff;
      View fakeButtonLongTariff = ViewBindings.findChildViewById(rootView, id);
      if (fakeButtonLongTariff == null) {
        break missingId;
      }

      id = R.id.frameLongTermTariff;
      // Fetched as a plain View because the field takes the binding made from it on the next step,
      // not the view itself.
      View frameLongTermTariff = ViewBindings.findChildViewById(rootView, id);
      if (frameLongTermTariff == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception thrown while binding the included block
      // comes before ivBackground and the views after it are checked.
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

      id = R.id.tvSubscriptionPrice;
      // Its position in the sequence decides which id is reported when several are absent: a
      // missing tvSubscriptionPrice is reported only if the eleven lookups before it succeeded.
      AppCompatTextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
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

      // Reached only after all fourteen lookups returned views.
      return new PaywallViewSinglePurchaseTrialBinding((View) rootView, buttonBuy,
          buttonBuyMultiple, buttonRestoreSubscription, fakeButtonLongTariff,
          binding_frameLongTermTariff, ivBackground, subscriptionInfoLayout, toolbarView,
          transformationLayout, tvCancelSubscription, tvPaywallTitle, tvSubscriptionPrice,
          viewAgreementAndPrivacy, viewProductOptions);
    }
    // getResourceName produces a package:type/entry string. For example, if only
    // viewProductOptions is missing, every earlier lookup succeeds, the last one breaks, and the
    // message ends with id/viewProductOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
