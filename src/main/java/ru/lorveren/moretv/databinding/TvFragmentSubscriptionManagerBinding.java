/*
 * Binds the views of the tv_fragment_subscription_manager layout to typed fields, so callers reach
 * its fourteen text views without doing their own lookups. The inflate overloads build the view
 * tree and hand its root to bind. bind looks up each child id in a fixed order and calls the
 * private constructor only when every id was found. If an id is absent, it stops at the first
 * missing one and throws a NullPointerException naming it, so a half-filled binding is never
 * returned.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class TvFragmentSubscriptionManagerBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so a layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public text view field below is final and set once by the constructor; none can be null,
   * because bind reaches the constructor only after every lookup returned a view.
   */
  @NonNull
  public final AppCompatTextView priceTitle;

  @NonNull
  public final AppCompatTextView promoCodePeriod;

  @NonNull
  public final AppCompatTextView promocodeActivated;

  @NonNull
  public final AppCompatTextView renewalTitle;

  @NonNull
  public final AppCompatTextView subsMethodTitle;

  @NonNull
  public final AppCompatTextView subscriptionManagerTitle;

  @NonNull
  public final AppCompatTextView subscriptionOffHint;

  @NonNull
  public final AppCompatTextView subscriptionPaymentMethod;

  @NonNull
  public final AppCompatTextView subscriptionPeriod;

  @NonNull
  public final AppCompatTextView subscriptionPeriodTitile;

  @NonNull
  public final AppCompatTextView subscriptionRenewal;

  @NonNull
  public final AppCompatTextView subscriptionWriteOff;

  @NonNull
  public final AppCompatTextView tvSubscriptionPrice;

  @NonNull
  public final AppCompatTextView writeOffTitleText;

  /**
   * Private, so bind is the only way in; the argument order must match the call in bind, since all
   * fourteen text view parameters share one type and a swap would still compile.
   */
  private TvFragmentSubscriptionManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView priceTitle, @NonNull AppCompatTextView promoCodePeriod,
      @NonNull AppCompatTextView promocodeActivated, @NonNull AppCompatTextView renewalTitle,
      @NonNull AppCompatTextView subsMethodTitle,
      @NonNull AppCompatTextView subscriptionManagerTitle,
      @NonNull AppCompatTextView subscriptionOffHint,
      @NonNull AppCompatTextView subscriptionPaymentMethod,
      @NonNull AppCompatTextView subscriptionPeriod,
      @NonNull AppCompatTextView subscriptionPeriodTitile,
      @NonNull AppCompatTextView subscriptionRenewal,
      @NonNull AppCompatTextView subscriptionWriteOff,
      @NonNull AppCompatTextView tvSubscriptionPrice,
      @NonNull AppCompatTextView writeOffTitleText) {
    this.rootView = rootView;
    this.priceTitle = priceTitle;
    this.promoCodePeriod = promoCodePeriod;
    this.promocodeActivated = promocodeActivated;
    this.renewalTitle = renewalTitle;
    this.subsMethodTitle = subsMethodTitle;
    this.subscriptionManagerTitle = subscriptionManagerTitle;
    this.subscriptionOffHint = subscriptionOffHint;
    this.subscriptionPaymentMethod = subscriptionPaymentMethod;
    this.subscriptionPeriod = subscriptionPeriod;
    this.subscriptionPeriodTitile = subscriptionPeriodTitile;
    this.subscriptionRenewal = subscriptionRenewal;
    this.subscriptionWriteOff = subscriptionWriteOff;
    this.tvSubscriptionPrice = tvSubscriptionPrice;
    this.writeOffTitleText = writeOffTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root then gets no layout params from a
   * parent, so the caller must add it to a container itself.
   */
  @NonNull
  public static TvFragmentSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent is used only to build the root's layout params,
    // and the add is done explicitly below so that the inflated root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.tv_fragment_subscription_manager, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; each child id is searched under rootView in the
   * order listed below, and the first miss decides which id the error names.
   */
  @NonNull
  public static TvFragmentSubscriptionManagerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out past the return, leaving id set to the id just
    // tried, which the code after the block reports.
    missingId: {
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

      id = R.id.renewalTitle;
      AppCompatTextView renewalTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalTitle == null) {
        break missingId;
      }

      id = R.id.subsMethodTitle;
      AppCompatTextView subsMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsMethodTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionManagerTitle;
      AppCompatTextView subscriptionManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagerTitle == null) {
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

      id = R.id.subscriptionPeriodTitile;
      AppCompatTextView subscriptionPeriodTitile = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodTitile == null) {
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

      id = R.id.tvSubscriptionPrice;
      AppCompatTextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
        break missingId;
      }

      id = R.id.writeOffTitleText;
      AppCompatTextView writeOffTitleText = ViewBindings.findChildViewById(rootView, id);
      if (writeOffTitleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new TvFragmentSubscriptionManagerBinding((ConstraintLayout) rootView, priceTitle,
          promoCodePeriod, promocodeActivated, renewalTitle, subsMethodTitle,
          subscriptionManagerTitle, subscriptionOffHint, subscriptionPaymentMethod,
          subscriptionPeriod, subscriptionPeriodTitile, subscriptionRenewal, subscriptionWriteOff,
          tvSubscriptionPrice, writeOffTitleText);
    }
    // getResourceName turns the numeric id back into its full name, so a missing priceTitle yields
    // a message ending in :id/priceTitle rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
