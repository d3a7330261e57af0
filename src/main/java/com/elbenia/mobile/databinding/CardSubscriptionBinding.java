/*
 * Binds the fifteen views of the card_subscription layout, including a
 * MobileProgressBarSubscriptionButton, a PrivacyPolicyView, a ConstraintLayout section, four image
 * views and a set of AppCompatTextViews. inflate attaches the layout to a required parent and
 * binds that parent, so the parent is what getRoot returns. bind resolves every ID among the
 * root's descendants in a fixed order and returns the binding only when all fifteen are present.
 * If any view is absent, it stops at the first one and throws a NullPointerException naming that
 * ID's resource.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class CardSubscriptionBinding implements ViewBinding {
  /**
   * The view handed to bind; when created through inflate, this is the caller's parent container,
   * not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView advantageFour;

  @NonNull
  public final AppCompatTextView advantageFree;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final MobileProgressBarSubscriptionButton chooseSubscriptionBtn;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final AppCompatTextView offerPrice;

  @NonNull
  public final AppCompatTextView offerRealPrice;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final AppCompatTextView subSubscriptionInvite;

  /**
   * Declared as ConstraintLayout, unlike the plain View used by the same ID in similar bindings,
   * so the view with this ID must be a ConstraintLayout or its subclass.
   */
  @NonNull
  public final ConstraintLayout subscriptionInfoLayout;

  @NonNull
  public final AppCompatTextView subscriptionInvite;

  @NonNull
  public final AppCompatTextView subscriptionRecoveryBtn;

  /**
   * Private so that bind is the only way in; it calls this once all fifteen lookups have
   * succeeded, so each field is set.
   */
  private CardSubscriptionBinding(@NonNull View rootView, @NonNull AppCompatTextView advantageFour,
      @NonNull AppCompatTextView advantageFree, @NonNull AppCompatTextView cancelText,
      @NonNull MobileProgressBarSubscriptionButton chooseSubscriptionBtn,
      @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull AppCompatTextView offerPrice, @NonNull AppCompatTextView offerRealPrice,
      @NonNull PrivacyPolicyView policyView, @NonNull AppCompatTextView subSubscriptionInvite,
      @NonNull ConstraintLayout subscriptionInfoLayout,
      @NonNull AppCompatTextView subscriptionInvite,
      @NonNull AppCompatTextView subscriptionRecoveryBtn) {
    this.rootView = rootView;
    this.advantageFour = advantageFour;
    this.advantageFree = advantageFree;
    this.cancelText = cancelText;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.offerPrice = offerPrice;
    this.offerRealPrice = offerRealPrice;
    this.policyView = policyView;
    this.subSubscriptionInvite = subSubscriptionInvite;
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
  public static CardSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with the message "parent", because the binding is built on the
    // parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the layout's views into parent; the returned
    // view is ignored because bind searches parent directly.
    inflater.inflate(R.layout.card_subscription, parent);
    return bind(parent);
  }

  @NonNull
  public static CardSubscriptionBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, when one returns null, the break carries that ID to
    // the error code after the block. For example, if imageView13 is absent, the first six lookups
    // succeed, id holds R.id.imageView13, and the remaining eight lookups are skipped.
    int id;
    missingId: {
      id = R.id.advantageFour;
      // Each assignment casts the found view to its declared type, so a view with the right ID but
      // an incompatible class throws ClassCastException here instead of producing the missing-view
      // message.
      AppCompatTextView advantageFour = ViewBindings.findChildViewById(rootView, id);
      if (advantageFour == null) {
        break missingId;
      }

      id = R.id.advantageFree;
      AppCompatTextView advantageFree = ViewBindings.findChildViewById(rootView, id);
      if (advantageFree == null) {
        break missingId;
      }

      id = R.id.cancelText;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionBtn;
      // A view with this ID must be a MobileProgressBarSubscriptionButton, or the assignment
      // throws ClassCastException.
      MobileProgressBarSubscriptionButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.offerPrice;
      AppCompatTextView offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offerRealPrice;
      AppCompatTextView offerRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerRealPrice == null) {
        break missingId;
      }

      id = R.id.policyView;
      // The same rule applies here: a view with this ID must be a PrivacyPolicyView.
      PrivacyPolicyView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.subSubscriptionInvite;
      AppCompatTextView subSubscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subSubscriptionInvite == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoLayout;
      // Requires this ID to resolve to a ConstraintLayout; any other view class throws
      // ClassCastException at this point.
      ConstraintLayout subscriptionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionInvite;
      AppCompatTextView subscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInvite == null) {
        break missingId;
      }

      id = R.id.subscriptionRecoveryBtn;
      AppCompatTextView subscriptionRecoveryBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRecoveryBtn == null) {
        break missingId;
      }

      // Every variable passed here has already been checked for null; the order matches the
      // constructor's parameters.
      return new CardSubscriptionBinding(rootView, advantageFour, advantageFree, cancelText,
          chooseSubscriptionBtn, imageView11, imageView12, imageView13, imageView14, offerPrice,
          offerRealPrice, policyView, subSubscriptionInvite, subscriptionInfoLayout,
          subscriptionInvite, subscriptionRecoveryBtn);
    }
    // Only reached after a break; turns the last attempted ID into its resource name so the
    // message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
