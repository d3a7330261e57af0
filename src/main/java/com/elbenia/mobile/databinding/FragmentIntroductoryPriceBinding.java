/*
 * Holds typed references to the nine child views of the introductory-price layout, each found by
 * ID under a single root view. inflate adds the layout's content straight into the given parent
 * and then binds the parent itself, so the parent is what getRoot returns. bind looks up the views
 * in a fixed order and either returns a fully populated binding or throws for the first ID it
 * cannot find. The constructor only stores what bind has already checked.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class FragmentIntroductoryPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarSubscriptionButton chooseSubscriptionBtn;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final ImageView offerBackgroundImage;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final TextView subSubscriptionInvite;

  @NonNull
  public final TextView subSubscriptionInviteOffer;

  @NonNull
  public final ConstraintLayout subscriptionInfoLayout;

  @NonNull
  public final TextView subscriptionInvite;

  @NonNull
  public final TextView subscriptionRecoveryBtn;

  /**
   * Private, so instances come only from bind, which has already made sure every argument is
   * non-null.
   */
  private FragmentIntroductoryPriceBinding(@NonNull View rootView,
      @NonNull MobileProgressBarSubscriptionButton chooseSubscriptionBtn,
      @NonNull TextView notNowBtn, @NonNull ImageView offerBackgroundImage,
      @NonNull PrivacyPolicyView policyView, @NonNull TextView subSubscriptionInvite,
      @NonNull TextView subSubscriptionInviteOffer,
      @NonNull ConstraintLayout subscriptionInfoLayout, @NonNull TextView subscriptionInvite,
      @NonNull TextView subscriptionRecoveryBtn) {
    this.rootView = rootView;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.notNowBtn = notNowBtn;
    this.offerBackgroundImage = offerBackgroundImage;
    this.policyView = policyView;
    this.subSubscriptionInvite = subSubscriptionInvite;
    this.subSubscriptionInviteOffer = subSubscriptionInviteOffer;
    this.subscriptionInfoLayout = subscriptionInfoLayout;
    this.subscriptionInvite = subscriptionInvite;
    this.subscriptionRecoveryBtn = subscriptionRecoveryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductoryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so a null parent is rejected here
    // with an exception that names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument form attaches the layout's children to parent and gives no separate root
    // back, which is why the next line binds parent instead.
    inflater.inflate(R.layout.fragment_introductory_price, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentIntroductoryPriceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required view is fetched in turn; the first null result breaks out of this labelled
    // block, skips the return and falls through to the error below.
    missingId: {
      id = R.id.chooseSubscriptionBtn;
      MobileProgressBarSubscriptionButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.offerBackgroundImage;
      ImageView offerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (offerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.policyView;
      PrivacyPolicyView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.subSubscriptionInvite;
      TextView subSubscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subSubscriptionInvite == null) {
        break missingId;
      }

      id = R.id.subSubscriptionInviteOffer;
      TextView subSubscriptionInviteOffer = ViewBindings.findChildViewById(rootView, id);
      if (subSubscriptionInviteOffer == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoLayout;
      ConstraintLayout subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionInvite;
      TextView subscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInvite == null) {
        break missingId;
      }

      id = R.id.subscriptionRecoveryBtn;
      TextView subscriptionRecoveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecoveryBtn == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentIntroductoryPriceBinding(rootView, chooseSubscriptionBtn, notNowBtn,
          offerBackgroundImage, policyView, subSubscriptionInvite, subSubscriptionInviteOffer,
          subscriptionInfoLayout, subscriptionInvite, subscriptionRecoveryBtn);
    }
    // getResourceName turns the numeric ID into its resource name; for example, if
    // subscriptionRecoveryBtn was absent, the message ends with that ID's full resource name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
