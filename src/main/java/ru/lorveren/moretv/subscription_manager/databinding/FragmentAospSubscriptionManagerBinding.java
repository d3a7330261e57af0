/*
 * Binds the fragment_aosp_subscription_manager layout: a ConstraintLayout root and seventeen
 * children, sixteen TextViews and one plain View, each kept in a final field. An instance comes
 * either from one of the two inflate overloads or from bind on an existing view tree; both paths
 * end in bind. bind checks the children in a fixed order and either returns an instance with every
 * field set or throws at the first absent id, so callers need no null checks on the fields.
 */
package ru.lorveren.moretv.subscription_manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.subscription_manager.R;

public final class FragmentAospSubscriptionManagerBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; its ConstraintLayout type comes from the
   * cast in bind, not from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView promoCodePeriod;

  @NonNull
  public final TextView promocodeActivated;

  @NonNull
  public final TextView renewalTitle;

  @NonNull
  public final TextView subsMethodTitle;

  @NonNull
  public final TextView subscriptionManagerTitle;

  @NonNull
  public final TextView subscriptionOffHint;

  @NonNull
  public final TextView subscriptionPaymentMethod;

  @NonNull
  public final TextView subscriptionPeriod;

  @NonNull
  public final TextView subscriptionPeriodTitile;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionRenewal;

  @NonNull
  public final TextView subscriptionStatus;

  @NonNull
  public final TextView subscriptionStatusTitle;

  @NonNull
  public final TextView subscriptionWriteOff;

  /**
   * Declared as plain View rather than TextView, so any view type under this id is accepted, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View vSubscriptionStatusBackground;

  @NonNull
  public final TextView writeOffTitleText;

  /**
   * Only stores views that bind has already resolved and null-checked; being private, it cannot be
   * called with unchecked views from outside.
   */
  private FragmentAospSubscriptionManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceTitle, @NonNull TextView promoCodePeriod,
      @NonNull TextView promocodeActivated, @NonNull TextView renewalTitle,
      @NonNull TextView subsMethodTitle, @NonNull TextView subscriptionManagerTitle,
      @NonNull TextView subscriptionOffHint, @NonNull TextView subscriptionPaymentMethod,
      @NonNull TextView subscriptionPeriod, @NonNull TextView subscriptionPeriodTitile,
      @NonNull TextView subscriptionPrice, @NonNull TextView subscriptionRenewal,
      @NonNull TextView subscriptionStatus, @NonNull TextView subscriptionStatusTitle,
      @NonNull TextView subscriptionWriteOff, @NonNull View vSubscriptionStatusBackground,
      @NonNull TextView writeOffTitleText) {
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
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionRenewal = subscriptionRenewal;
    this.subscriptionStatus = subscriptionStatus;
    this.subscriptionStatusTitle = subscriptionStatusTitle;
    this.subscriptionWriteOff = subscriptionWriteOff;
    this.vSubscriptionStatusBackground = vSubscriptionStatusBackground;
    this.writeOffTitleText = writeOffTitleText;
  }

  /**
   * Returns the view given to bind, already narrowed to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAospSubscriptionManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, LayoutInflater ignores the root's layout attributes until
    // a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAospSubscriptionManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so bind always gets the layout's
    // own ConstraintLayout and never parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_aosp_subscription_manager, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation; a null parent with attachToParent true throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAospSubscriptionManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding exactly the id that was not
      // found.
      id = R.id.priceTitle;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.promoCodePeriod;
      TextView promoCodePeriod = ViewBindings.findChildViewById(rootView, id);
      if (promoCodePeriod == null) {
        break missingId;
      }

      id = R.id.promocodeActivated;
      TextView promocodeActivated = ViewBindings.findChildViewById(rootView, id);
      if (promocodeActivated == null) {
        break missingId;
      }

      id = R.id.renewalTitle;
      TextView renewalTitle = ViewBindings.findChildViewById(rootView, id);
      if (renewalTitle == null) {
        break missingId;
      }

      id = R.id.subsMethodTitle;
      TextView subsMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsMethodTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionManagerTitle;
      TextView subscriptionManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManagerTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionOffHint;
      TextView subscriptionOffHint = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOffHint == null) {
        break missingId;
      }

      id = R.id.subscriptionPaymentMethod;
      TextView subscriptionPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPaymentMethod == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriod;
      TextView subscriptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriod == null) {
        break missingId;
      }

      id = R.id.subscriptionPeriodTitile;
      TextView subscriptionPeriodTitile = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPeriodTitile == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionRenewal;
      TextView subscriptionRenewal = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRenewal == null) {
        break missingId;
      }

      id = R.id.subscriptionStatus;
      TextView subscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatus == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusTitle;
      TextView subscriptionStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusTitle == null) {
        break missingId;
      }

      id = R.id.subscriptionWriteOff;
      TextView subscriptionWriteOff = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionWriteOff == null) {
        break missingId;
      }

      id = R.id.vSubscriptionStatusBackground;
      // For the TextView fields, assigning the generic findChildViewById result casts it, so a
      // view of another type under those ids throws ClassCastException instead of taking the
      // missing-id path; this lookup accepts any View.
      View vSubscriptionStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (vSubscriptionStatusBackground == null) {
        break missingId;
      }

      id = R.id.writeOffTitleText;
      TextView writeOffTitleText = ViewBindings.findChildViewById(rootView, id);
      if (writeOffTitleText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast still throws ClassCastException
      // if bind is handed a root that is not a ConstraintLayout.
      return new FragmentAospSubscriptionManagerBinding((ConstraintLayout) rootView, priceTitle,
          promoCodePeriod, promocodeActivated, renewalTitle, subsMethodTitle,
          subscriptionManagerTitle, subscriptionOffHint, subscriptionPaymentMethod,
          subscriptionPeriod, subscriptionPeriodTitile, subscriptionPrice, subscriptionRenewal,
          subscriptionStatus, subscriptionStatusTitle, subscriptionWriteOff,
          vSubscriptionStatusBackground, writeOffTitleText);
    }
    // Example: if promoCodePeriod and subscriptionStatus are both absent, the block breaks at
    // promoCodePeriod, so the message names only that view, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
