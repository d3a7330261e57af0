/*
 * Binds the nine views of the card_subscription30 layout and exposes them as non-null fields,
 * including a MobileProgressBarSubscriptionButton, a PrivacyPolicyView and several text views.
 * inflate places the layout inside a required parent and binds that parent, so the parent acts as
 * the root. bind resolves the IDs one after another in field order and builds the binding only
 * when every view exists. Otherwise it throws a NullPointerException carrying the resource name of
 * the first ID that was not found.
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

public final class CardSubscription30Binding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate, that is the parent passed in, so getRoot
   * hands back the caller's own container.
   */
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
   * Typed as plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View subscriptionInfoLayout;

  @NonNull
  public final TextView subscriptionInvite;

  @NonNull
  public final TextView subscriptionRecoveryBtn;

  private CardSubscription30Binding(@NonNull View rootView, @NonNull ImageView backgroundImage,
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
  public static CardSubscription30Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" because the binding is built on the parent itself;
    // nothing is inflated in that case.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent when parent is non-null; its
    // return value is not needed because bind searches parent directly.
    inflater.inflate(R.layout.card_subscription30, parent);
    return bind(parent);
  }

  @NonNull
  public static CardSubscription30Binding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up. A null lookup result breaks out of the labeled
    // block with that ID intact, and the code after the block reports it. Lookup order decides
    // which ID is named when several are absent.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionBtn;
      // Because of the declared type, a view with this ID of another class causes a
      // ClassCastException at this assignment rather than the missing-view error.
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
      // The same type check applies here: a view with this ID must be a PrivacyPolicyView.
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

      // Only reached if none of the nine lookups broke out, so every constructor argument is
      // non-null.
      return new CardSubscription30Binding(rootView, backgroundImage, chooseSubscriptionBtn,
          notNowBtn, policyView, subSubscriptionInvite, subSubscriptionInviteOffer,
          subscriptionInfoLayout, subscriptionInvite, subscriptionRecoveryBtn);
    }
    // Resolves the numeric ID left in id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
