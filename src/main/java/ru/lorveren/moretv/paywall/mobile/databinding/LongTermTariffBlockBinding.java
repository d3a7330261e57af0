/*
 * Binds the long-term tariff block layout: a buy button, a close icon, price, discount, period and
 * payment texts, and a cross-line view, all under a ConstraintLayout root. The inflate overloads
 * create the tree from the layout resource and route it to bind. bind looks up the eleven children
 * one after another and constructs the binding only when every one is present. An absent child
 * stops the search and raises a NullPointerException carrying that child's resource name, so later
 * lookups are skipped.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.paywall.mobile.R;

public final class LongTermTariffBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCancelSubscription;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvNextPayInfo;

  @NonNull
  public final AppCompatTextView tvPeriodInfo;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceWithoutDiscount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view type carrying this ID satisfies bind.
   */
  @NonNull
  public final View viewCrossLineLongTermTariff;

  /**
   * Private so instances come only from bind, which passes only views it has checked for null.
   */
  private LongTermTariffBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarButton buttonBuy, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvCancelSubscription, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvDot, @NonNull AppCompatTextView tvNextPayInfo,
      @NonNull AppCompatTextView tvPeriodInfo, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceWithoutDiscount, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewCrossLineLongTermTariff) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.ivClose = ivClose;
    this.tvCancelSubscription = tvCancelSubscription;
    this.tvDiscount = tvDiscount;
    this.tvDot = tvDot;
    this.tvNextPayInfo = tvNextPayInfo;
    this.tvPeriodInfo = tvPeriodInfo;
    this.tvPrice = tvPrice;
    this.tvPriceWithoutDiscount = tvPriceWithoutDiscount;
    this.tvTitle = tvTitle;
    this.viewCrossLineLongTermTariff = viewCrossLineLongTermTariff;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LongTermTariffBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTermTariffBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachment, when requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.long_term_tariff_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LongTermTariffBlockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with id
    // still naming the child that failed; for example, if tvDot is absent, buttonBuy through
    // tvDiscount are found, id ends as R.id.tvDot and the exception reports that name.
    missingId: {
      id = R.id.buttonBuy;
      MobileProgressBarButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCancelSubscription;
      AppCompatTextView tvCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubscription == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvNextPayInfo;
      AppCompatTextView tvNextPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayInfo == null) {
        break missingId;
      }

      id = R.id.tvPeriodInfo;
      AppCompatTextView tvPeriodInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodInfo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceWithoutDiscount;
      AppCompatTextView tvPriceWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCrossLineLongTermTariff;
      View viewCrossLineLongTermTariff = ViewBindings.findChildViewById(rootView, id);
      if (viewCrossLineLongTermTariff == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast requires the root itself
      // to be a ConstraintLayout.
      return new LongTermTariffBlockBinding((ConstraintLayout) rootView, buttonBuy, ivClose,
          tvCancelSubscription, tvDiscount, tvDot, tvNextPayInfo, tvPeriodInfo, tvPrice,
          tvPriceWithoutDiscount, tvTitle, viewCrossLineLongTermTariff);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
