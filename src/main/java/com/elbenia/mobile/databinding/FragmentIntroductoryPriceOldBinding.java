/*
 * Binds the older introductory-price layout by inflating it under an optional parent and
 * collecting typed references to its child views by ID. Five views are required, and a missing one
 * makes bind throw with that view's resource name. close, guideline, offerTitle and titlePresent
 * are fetched with no null check and kept in nullable fields. bind therefore succeeds whether or
 * not the layout contains those four, and callers must null-check them before use.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;

public final class FragmentIntroductoryPriceOldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarButton chooseSubscriptionBtn;

  /**
   * Null when the inflated layout has no view with this ID; guideline, offerTitle and titlePresent
   * behave the same way.
   */
  @Nullable
  public final ImageView close;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerRealPrice;

  @Nullable
  public final TextView offerTitle;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final ImageView presentView;

  @Nullable
  public final TextView titlePresent;

  private FragmentIntroductoryPriceOldBinding(@NonNull View rootView,
      @NonNull MobileProgressBarButton chooseSubscriptionBtn, @Nullable ImageView close,
      @Nullable Guideline guideline, @NonNull TextView offerPrice,
      @NonNull TextView offerRealPrice, @Nullable TextView offerTitle,
      @NonNull PrivacyPolicyView policyView, @NonNull ImageView presentView,
      @Nullable TextView titlePresent) {
    this.rootView = rootView;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.close = close;
    this.guideline = guideline;
    this.offerPrice = offerPrice;
    this.offerRealPrice = offerRealPrice;
    this.offerTitle = offerTitle;
    this.policyView = policyView;
    this.presentView = presentView;
    this.titlePresent = titlePresent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductoryPriceOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductoryPriceOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so root is always the
    // new layout root rather than the parent; attaching is done separately below. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_introductory_price_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductoryPriceOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.chooseSubscriptionBtn;
      MobileProgressBarButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      // Optional lookups pass the ID directly instead of storing it in id, so a missing one
      // neither stops bind nor changes which ID an error would report.
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      id = R.id.offerPrice;
      TextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offerRealPrice;
      TextView offerRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerRealPrice == null) {
        break missingId;
      }

      TextView offerTitle = ViewBindings.findChildViewById(rootView, R.id.offerTitle);
      id = R.id.policyView;
      PrivacyPolicyView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.presentView;
      ImageView presentView = ViewBindings.findChildViewById(rootView, id);
      if (presentView == null) {
        break missingId;
      }

      // Last optional lookup; if it finds nothing, titlePresent in the result is null.
      TextView titlePresent = ViewBindings.findChildViewById(rootView, R.id.title_present);

      return new FragmentIntroductoryPriceOldBinding(rootView, chooseSubscriptionBtn, close,
          guideline, offerPrice, offerRealPrice, offerTitle, policyView, presentView, titlePresent);
    }
    // id still holds the last required ID tried, because the optional lookups never assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
