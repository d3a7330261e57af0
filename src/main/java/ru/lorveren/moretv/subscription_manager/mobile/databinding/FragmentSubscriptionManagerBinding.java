/*
 * View binding for the subscription-manager layout, whose root is a CoordinatorLayout. Both
 * inflate overloads feed bind, which looks up each child view by id under the root. On the first
 * required view that is absent, bind throws a NullPointerException naming that id. Only
 * offersBlockLayout may be null. Every other field is non-null once an instance exists, because
 * the private constructor is reached only from bind after all required lookups pass. All fields
 * are final, so binding another view tree needs a new instance.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.subscription_manager.mobile.R;

/**
 * An instance references views of the one tree passed to bind and does no lookups after
 * construction.
 */
public final class FragmentSubscriptionManagerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required and checked first in bind, under R.id.autoRenewedLabel.
   */
  @NonNull
  public final AppCompatTextView autoRenewedLabel;

  /**
   * Found by R.id.buttonEnableAutoRenewing as the second lookup; if it is absent, bind throws.
   */
  @NonNull
  public final MobileProgressBarButton buttonEnableAutoRenewing;

  /**
   * Not looked up: bind casts the root itself, so this field holds the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Required FrameLayout under R.id.customAnchorView.
   */
  @NonNull
  public final FrameLayout customAnchorView;

  /**
   * Required ProgressBar; a view of another class under this id fails the cast in bind.
   */
  @NonNull
  public final ProgressBar disableAutoRenewProgressBar;

  /**
   * Required, from R.id.offerAppliedLayout.
   */
  @NonNull
  public final LinearLayout offerAppliedLayout;

  /**
   * Required, from R.id.offerButton; same view class as buttonEnableAutoRenewing.
   */
  @NonNull
  public final MobileProgressBarButton offerButton;

  /**
   * Required, from R.id.offerLayout.
   */
  @NonNull
  public final LinearLayout offerLayout;

  /**
   * The only nullable binding: it holds null when the layout lacks R.id.offersBlockLayout, so
   * callers must check it before use.
   */
  @Nullable
  public final LinearLayout offersBlockLayout;

  /**
   * Required text view under R.id.paymentMethodLabel.
   */
  @NonNull
  public final AppCompatTextView paymentMethodLabel;

  /**
   * Required, from R.id.priceTitle.
   */
  @NonNull
  public final AppCompatTextView priceTitle;

  /**
   * Capital C here and lowercase c in promocodeActivated; each matches its own id exactly.
   */
  @NonNull
  public final AppCompatTextView promoCodePeriod;

  /**
   * Required, from R.id.promocodeActivated.
   */
  @NonNull
  public final AppCompatTextView promocodeActivated;

  /**
   * Typed as plain View, so any view class under R.id.strokeOffHint satisfies bind.
   */
  @NonNull
  public final View strokeOffHint;

  /**
   * Also plain View; bind requires only that something exists under R.id.subscriptionInfoLayout.
   */
  @NonNull
  public final View subscriptionInfoLayout;

  /**
   * Required text view under R.id.subscriptionOffHint.
   */
  @NonNull
  public final AppCompatTextView subscriptionOffHint;

  @NonNull
  public final AppCompatTextView subscriptionPaymentMethod;

  @NonNull
  public final AppCompatTextView subscriptionPeriod;

  @NonNull
  public final AppCompatTextView subscriptionPeriodLabel;

  /**
   * The second required ProgressBar, separate from disableAutoRenewProgressBar.
   */
  @NonNull
  public final ProgressBar subscriptionProgressBar;

  @NonNull
  public final AppCompatTextView subscriptionRenewal;

  @NonNull
  public final AppCompatTextView subscriptionWriteOff;

  /**
   * Must be a SwitchCompat or a subclass; a framework Switch under this id would fail the cast.
   */
  @NonNull
  public final SwitchCompat switchAutoRenew;

  /**
   * Required toolbar under R.id.toolbar.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvOfferAppliedDescription;

  @NonNull
  public final AppCompatTextView tvOfferDescription;

  @NonNull
  public final AppCompatTextView tvOfferError;

  @NonNull
  public final AppCompatTextView tvOfferFullRules;

  @NonNull
  public final AppCompatTextView tvOfferTitle;

  @NonNull
  public final AppCompatTextView tvSubscriptionNonOfferPrice;

  @NonNull
  public final AppCompatTextView tvSubscriptionPrice;

  /**
   * Last field and last lookup in bind.
   */
  @NonNull
  public final AppCompatTextView writeOffTitleText;

  /**
   * Private and without checks; bind is its only caller and has already verified every argument
   * except offersBlockLayout.
   */
  private FragmentSubscriptionManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView autoRenewedLabel,
      @NonNull MobileProgressBarButton buttonEnableAutoRenewing,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout customAnchorView,
      @NonNull ProgressBar disableAutoRenewProgressBar, @NonNull LinearLayout offerAppliedLayout,
      @NonNull MobileProgressBarButton offerButton, @NonNull LinearLayout offerLayout,
      @Nullable LinearLayout offersBlockLayout, @NonNull AppCompatTextView paymentMethodLabel,
      @NonNull AppCompatTextView priceTitle, @NonNull AppCompatTextView promoCodePeriod,
      @NonNull AppCompatTextView promocodeActivated, @NonNull View strokeOffHint,
      @NonNull View subscriptionInfoLayout, @NonNull AppCompatTextView subscriptionOffHint,
      @NonNull AppCompatTextView subscriptionPaymentMethod,
      @NonNull AppCompatTextView subscriptionPeriod,
      @NonNull AppCompatTextView subscriptionPeriodLabel,
      @NonNull ProgressBar subscriptionProgressBar,
      @NonNull AppCompatTextView subscriptionRenewal,
      @NonNull AppCompatTextView subscriptionWriteOff, @NonNull SwitchCompat switchAutoRenew,
      @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatTextView tvOfferAppliedDescription,
      @NonNull AppCompatTextView tvOfferDescription, @NonNull AppCompatTextView tvOfferError,
      @NonNull AppCompatTextView tvOfferFullRules, @NonNull AppCompatTextView tvOfferTitle,
      @NonNull AppCompatTextView tvSubscriptionNonOfferPrice,
      @NonNull AppCompatTextView tvSubscriptionPrice,
      @NonNull AppCompatTextView writeOffTitleText) {
    // Plain reference assignments in declaration order, with no copying or validation.
    this.rootView = rootView;
    this.autoRenewedLabel = autoRenewedLabel;
    this.buttonEnableAutoRenewing = buttonEnableAutoRenewing;
    this.coordinatorLayout = coordinatorLayout;
    this.customAnchorView = customAnchorView;
    this.disableAutoRenewProgressBar = disableAutoRenewProgressBar;
    this.offerAppliedLayout = offerAppliedLayout;
    this.offerButton = offerButton;
    this.offerLayout = offerLayout;
    this.offersBlockLayout = offersBlockLayout;
    this.paymentMethodLabel = paymentMethodLabel;
    this.priceTitle = priceTitle;
    this.promoCodePeriod = promoCodePeriod;
    this.promocodeActivated = promocodeActivated;
    this.strokeOffHint = strokeOffHint;
    this.subscriptionInfoLayout = subscriptionInfoLayout;
    this.subscriptionOffHint = subscriptionOffHint;
    this.subscriptionPaymentMethod = subscriptionPaymentMethod;
    this.subscriptionPeriod = subscriptionPeriod;
    this.subscriptionPeriodLabel = subscriptionPeriodLabel;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionRenewal = subscriptionRenewal;
    this.subscriptionWriteOff = subscriptionWriteOff;
    this.switchAutoRenew = switchAutoRenew;
    this.toolbar = toolbar;
    this.tvOfferAppliedDescription = tvOfferAppliedDescription;
    this.tvOfferDescription = tvOfferDescription;
    this.tvOfferError = tvOfferError;
    this.tvOfferFullRules = tvOfferFullRules;
    this.tvOfferTitle = tvOfferTitle;
    this.tvSubscriptionNonOfferPrice = tvSubscriptionNonOfferPrice;
    this.tvSubscriptionPrice = tvSubscriptionPrice;
    this.writeOffTitleText = writeOffTitleText;
  }

  /**
   * Narrows ViewBinding's View return type to the CoordinatorLayout bound in bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned view is the inflated root, not parent, while
    // parent still supplies the root's layout params. attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_subscription_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if bind throws, the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing required child, and ClassCastException if the root
   * or a found child has the wrong class.
   */
  @NonNull
  public static FragmentSubscriptionManagerBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    // Labeled block: each break skips the success return and falls to the exception code below,
    // with id still holding the failing view's id.
    missingId: {
      // id is set before each lookup so that on failure it names exactly the view not found.
      id = R.id.autoRenewedLabel;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // Its generic result is cast at assignment, so a wrong-class match throws instead of
      // breaking.
      AppCompatTextView autoRenewedLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoRenewedLabel == null) {
        break missingId;
      }

      id = R.id.buttonEnableAutoRenewing;
      MobileProgressBarButton buttonEnableAutoRenewing = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnableAutoRenewing == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout, with no lookup. It comes after two lookups,
      // so a wrong root class with autoRenewedLabel missing reports the missing id rather than a
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.customAnchorView;
      FrameLayout customAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (customAnchorView == null) {
        break missingId;
      }

      id = R.id.disableAutoRenewProgressBar;
      ProgressBar disableAutoRenewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (disableAutoRenewProgressBar == null) {
        break missingId;
      }

      id = R.id.offerAppliedLayout;
      LinearLayout offerAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerAppliedLayout == null) {
        break missingId;
      }

      id = R.id.offerButton;
      MobileProgressBarButton offerButton = ViewBindings.findChildViewById(rootView, id);
      if (offerButton == null) {
        break missingId;
      }

      id = R.id.offerLayout;
      LinearLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      LinearLayout offersBlockLayout = ViewBindings.findChildViewById(rootView, R.id.offersBlockLayout);

      // The optional lookup left id untouched, and id resumes tracking required views here.
      id = R.id.paymentMethodLabel;
      AppCompatTextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.priceTitle;
      AppCompatTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.promoCodePeriod;
      AppCompatTextView promoCodePeriod = ViewBindings.findChildViewById(rootView, id);
      if (promoCodePeriod == null) {
        break missingId;
      }

      id = R.id.promocodeActivated;
      AppCompatTextView promocodeActivated = ViewBindings.findChildViewById(rootView, id);
      if (promocodeActivated == null) {
        break missingId;
      }

      id = R.id.strokeOffHint;
      View strokeOffHint = ViewBindings.findChildViewById(rootView, id);
      if (strokeOffHint == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoLayout;
      View subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionOffHint;
      AppCompatTextView subscriptionOffHint = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOffHint == null) {
        break missingId;
      }

      id = R.id.subscriptionPaymentMethod;
      AppCompatTextView subscriptionPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPaymentMethod == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriod;
      AppCompatTextView subscriptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriod == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriodLabel;
      AppCompatTextView subscriptionPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodLabel == null) {
        break missingId;
      }

      id = R.id.subscriptionProgressBar;
      ProgressBar subscriptionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionProgressBar == null) {
        break missingId;
      }

      id = R.id.subscriptionRenewal;
      AppCompatTextView subscriptionRenewal = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewal == null) {
        break missingId;
      }

      id = R.id.subscriptionWriteOff;
      AppCompatTextView subscriptionWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWriteOff == null) {
        break missingId;
      }

      // Example: a plain Switch under R.id.switchAutoRenew passes the null check but fails the
      // SwitchCompat cast.
      id = R.id.switchAutoRenew;
      SwitchCompat switchAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRenew == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvOfferAppliedDescription;
      AppCompatTextView tvOfferAppliedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferAppliedDescription == null) {
        break missingId;
      }

      id = R.id.tvOfferDescription;
      AppCompatTextView tvOfferDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferDescription == null) {
        break missingId;
      }

      id = R.id.tvOfferError;
      AppCompatTextView tvOfferError = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferError == null) {
        break missingId;
      }

      id = R.id.tvOfferFullRules;
      AppCompatTextView tvOfferFullRules = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferFullRules == null) {
        break missingId;
      }

      id = R.id.tvOfferTitle;
      AppCompatTextView tvOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionNonOfferPrice;
      AppCompatTextView tvSubscriptionNonOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNonOfferPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPrice;
      AppCompatTextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
        break missingId;
      }

      // Final required lookup; getting past it means all 30 required views were found.
      id = R.id.writeOffTitleText;
      AppCompatTextView writeOffTitleText = ViewBindings.findChildViewById(rootView, id);
      if (writeOffTitleText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share
      // AppCompatTextView, so a swap would still compile and bind the wrong view. The root is
      // passed both as rootView and as coordinatorLayout.
      return new FragmentSubscriptionManagerBinding((CoordinatorLayout) rootView, autoRenewedLabel,
          buttonEnableAutoRenewing, coordinatorLayout, customAnchorView,
          disableAutoRenewProgressBar, offerAppliedLayout, offerButton, offerLayout,
          offersBlockLayout, paymentMethodLabel, priceTitle, promoCodePeriod, promocodeActivated,
          strokeOffHint, subscriptionInfoLayout, subscriptionOffHint, subscriptionPaymentMethod,
          subscriptionPeriod, subscriptionPeriodLabel, subscriptionProgressBar, subscriptionRenewal,
          subscriptionWriteOff, switchAutoRenew, toolbar, tvOfferAppliedDescription,
          tvOfferDescription, tvOfferError, tvOfferFullRules, tvOfferTitle,
          tvSubscriptionNonOfferPrice, tvSubscriptionPrice, writeOffTitleText);
    }
    // Reached only through a break, so id is a required view's id. getResourceName gives
    // package:type/entry; a missing toolbar, for example, yields a name ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
