/*
 * Binds the purchase-info card layout to eleven typed references: a price container and ten text
 * views. inflate adds the layout's views directly into the caller's parent, so that parent is the
 * root. bind then looks each child up by id in a fixed order. Every lookup must succeed before the
 * private constructor runs, so each public field of a returned binding is non-null. The first id
 * that fails produces a NullPointerException naming it instead.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.paywall.mobile.R;

public final class ViewCardPurchaseInfoBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final AppCompatTextView tvPurchaseBaseMonth;

  @NonNull
  public final AppCompatTextView tvPurchaseDiscount;

  @NonNull
  public final AppCompatTextView tvPurchaseDiscountProfitable;

  @NonNull
  public final AppCompatTextView tvPurchaseInfoLabel;

  @NonNull
  public final AppCompatTextView tvPurchasePeriod;

  @NonNull
  public final AppCompatTextView tvPurchasePrice;

  @NonNull
  public final AppCompatTextView tvPurchasePriceFull;

  @NonNull
  public final AppCompatTextView tvPurchasePriceFullCurrency;

  @NonNull
  public final AppCompatTextView tvTrialPeriod;

  @NonNull
  public final AppCompatTextView tvTrialPrice;

  /**
   * Private, so only bind can build an instance, and only after all eleven lookups have returned
   * non-null views.
   */
  private ViewCardPurchaseInfoBinding(@NonNull View rootView, @NonNull LinearLayout layoutPrice,
      @NonNull AppCompatTextView tvPurchaseBaseMonth,
      @NonNull AppCompatTextView tvPurchaseDiscount,
      @NonNull AppCompatTextView tvPurchaseDiscountProfitable,
      @NonNull AppCompatTextView tvPurchaseInfoLabel,
      @NonNull AppCompatTextView tvPurchasePeriod, @NonNull AppCompatTextView tvPurchasePrice,
      @NonNull AppCompatTextView tvPurchasePriceFull,
      @NonNull AppCompatTextView tvPurchasePriceFullCurrency,
      @NonNull AppCompatTextView tvTrialPeriod, @NonNull AppCompatTextView tvTrialPrice) {
    this.rootView = rootView;
    this.layoutPrice = layoutPrice;
    this.tvPurchaseBaseMonth = tvPurchaseBaseMonth;
    this.tvPurchaseDiscount = tvPurchaseDiscount;
    this.tvPurchaseDiscountProfitable = tvPurchaseDiscountProfitable;
    this.tvPurchaseInfoLabel = tvPurchaseInfoLabel;
    this.tvPurchasePeriod = tvPurchasePeriod;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvPurchasePriceFull = tvPurchasePriceFull;
    this.tvPurchasePriceFullCurrency = tvPurchasePriceFullCurrency;
    this.tvTrialPeriod = tvTrialPeriod;
    this.tvTrialPrice = tvTrialPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because parent both receives the inflated views and becomes the root; @NonNull
    // alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_card_purchase_info, parent);
    return bind(parent);
  }

  /**
   * rootView may be any View that has the eleven ids among its descendants; it is stored as-is,
   * with no cast of the root.
   */
  @NonNull
  public static ViewCardPurchaseInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.layoutPrice;
      // findChildViewById is generic, so the result is cast to LinearLayout at this assignment; a
      // view with this id but another class fails with ClassCastException, not a missing-id error.
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.tvPurchaseBaseMonth;
      AppCompatTextView tvPurchaseBaseMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseBaseMonth == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDiscount;
      AppCompatTextView tvPurchaseDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDiscount == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDiscountProfitable;
      AppCompatTextView tvPurchaseDiscountProfitable = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDiscountProfitable == null) {
        break missingId;
      }

      id = R.id.tvPurchaseInfoLabel;
      AppCompatTextView tvPurchaseInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseInfoLabel == null) {
        break missingId;
      }

      // Order affects only the error message: if both tvPurchasePeriod and tvTrialPrice are
      // absent, the break happens here with id set to tvPurchasePeriod, so only that name is
      // reported.
      id = R.id.tvPurchasePeriod;
      AppCompatTextView tvPurchasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePeriod == null) {
        break missingId;
      }

      id = R.id.tvPurchasePrice;
      AppCompatTextView tvPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrice == null) {
        break missingId;
      }

      id = R.id.tvPurchasePriceFull;
      AppCompatTextView tvPurchasePriceFull = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceFull == null) {
        break missingId;
      }

      id = R.id.tvPurchasePriceFullCurrency;
      AppCompatTextView tvPurchasePriceFullCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePriceFullCurrency == null) {
        break missingId;
      }

      id = R.id.tvTrialPeriod;
      AppCompatTextView tvTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriod == null) {
        break missingId;
      }

      id = R.id.tvTrialPrice;
      AppCompatTextView tvTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPrice == null) {
        break missingId;
      }

      return new ViewCardPurchaseInfoBinding(rootView, layoutPrice, tvPurchaseBaseMonth,
          tvPurchaseDiscount, tvPurchaseDiscountProfitable, tvPurchaseInfoLabel, tvPurchasePeriod,
          tvPurchasePrice, tvPurchasePriceFull, tvPurchasePriceFullCurrency, tvTrialPeriod,
          tvTrialPrice);
    }
    // getResourceName converts the numeric id to its resource name, so a missing tvTrialPrice is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
