/*
 * Binds the nine views of the card_subscription20 layout, among them a
 * MobileProgressBarSubscriptionButton and a PrivacyPolicyView, so callers can reach them as
 * fields. inflate attaches the layout into a required parent and binds that parent, so the parent
 * is the root that getRoot returns. bind looks up each ID among the root's descendants in
 * declaration order. It returns a binding only when all nine are found; otherwise it turns the
 * first missing ID into its resource name and throws.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class CardSubscription20Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MobileProgressBarSubscriptionButton chooseSubscriptionBtn;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final TextView subSubscriptionInvite;

  @NonNull
  public final TextView subSubscriptionInviteOffer;

  /**
   * Declared only as View, so any view class carrying this ID satisfies bind.
   */
  @NonNull
  public final View subscriptionInfoLayout;

  @NonNull
  public final TextView subscriptionInvite;

  @NonNull
  public final TextView subscriptionRecoveryBtn;

  private CardSubscription20Binding(@NonNull View rootView, @NonNull ImageView backgroundImage,
      @NonNull MobileProgressBarSubscriptionButton chooseSubscriptionBtn,
      @NonNull TextView notNowBtn, @NonNull PrivacyPolicyView policyView,
      @NonNull TextView subSubscriptionInvite, @NonNull TextView subSubscriptionInviteOffer,
      @NonNull View subscriptionInfoLayout, @NonNull TextView subscriptionInvite,
      @NonNull TextView subscriptionRecoveryBtn) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.notNowBtn = notNowBtn;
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
  public static CardSubscription20Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because bind below is handed parent itself; a null parent would leave
    // nothing to attach to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout to parent, which is why
    // its return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.card_subscription20, parent);
    return bind(parent);
  }

  @NonNull
  public static CardSubscription20Binding bind(@NonNull View rootView) {
    // Set before each lookup so that a null result breaks out with the attempted ID still in id.
    // For example, if notNowBtn is absent, backgroundImage and chooseSubscriptionBtn are found, id
    // holds R.id.notNowBtn, and the remaining six lookups are skipped.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionBtn;
      // The result is cast to the declared type at this assignment, so a view with this ID that is
      // not a MobileProgressBarSubscriptionButton throws ClassCastException instead of being
      // reported as missing.
      MobileProgressBarSubscriptionButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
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
      View subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups returned a view; the arguments follow the constructor's
      // parameter order.
      return new CardSubscription20Binding(rootView, backgroundImage, chooseSubscriptionBtn,
          notNowBtn, policyView, subSubscriptionInvite, subSubscriptionInviteOffer,
          subscriptionInfoLayout, subscriptionInvite, subscriptionRecoveryBtn);
    }
    // Runs only after a break; the resource name of the failing ID makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
