/*
 * Wraps an inflated view_ad_paywall layout and exposes its buy button, image, policy view, four
 * text views and close view, all required, plus one view that may be absent. inflate creates the
 * tree and passes its root to bind, or a caller passes an existing root directly. bind resolves
 * the required ids one after another and throws before anything is built if one is missing. The
 * optional view is looked up last and stored even when null. frameAdPaywall is not a separate
 * child: it is the root itself, so it and getRoot return the same object.
 */
package com.elbenia.mobile.databinding;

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

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class ViewAdPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarSubscriptionButton adPaywallButtonBuy;

  /**
   * Same instance as rootView, because bind assigns the cast root here rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout frameAdPaywall;

  @NonNull
  public final ImageView ivPaywall;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final AppCompatTextView tvAdPaywallOffer;

  @NonNull
  public final AppCompatTextView tvAdPaywallText;

  @NonNull
  public final AppCompatTextView tvAdPaywallTitle;

  @NonNull
  public final AppCompatTextView tvRestoreSubscribe;

  @NonNull
  public final View viewClose;

  /**
   * The only field that can be null. bind builds the object whether or not this view was found, so
   * callers must check it before use.
   */
  @Nullable
  public final View viewPaywall;

  private ViewAdPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarSubscriptionButton adPaywallButtonBuy,
      @NonNull ConstraintLayout frameAdPaywall, @NonNull ImageView ivPaywall,
      @NonNull PrivacyPolicyView policyView, @NonNull AppCompatTextView tvAdPaywallOffer,
      @NonNull AppCompatTextView tvAdPaywallText, @NonNull AppCompatTextView tvAdPaywallTitle,
      @NonNull AppCompatTextView tvRestoreSubscribe, @NonNull View viewClose,
      @Nullable View viewPaywall) {
    this.rootView = rootView;
    this.adPaywallButtonBuy = adPaywallButtonBuy;
    this.frameAdPaywall = frameAdPaywall;
    this.ivPaywall = ivPaywall;
    this.policyView = policyView;
    this.tvAdPaywallOffer = tvAdPaywallOffer;
    this.tvAdPaywallText = tvAdPaywallText;
    this.tvAdPaywallTitle = tvAdPaywallTitle;
    this.tvRestoreSubscribe = tvRestoreSubscribe;
    this.viewClose = viewClose;
    this.viewPaywall = viewPaywall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attach false, the inflater returns the
    // layout root, which bind and frameAdPaywall require. The addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_ad_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adPaywallButtonBuy;
      // The generic lookup casts to the declared type on assignment. A view with this id of
      // another class throws ClassCastException instead of reaching the missing-id message.
      MobileProgressBarSubscriptionButton adPaywallButtonBuy = ViewBindings.findChildViewById(rootView, id);
      if (adPaywallButtonBuy == null) {
        break missingId;
      }

      // The root needs no lookup or missing-id check. This cast throws ClassCastException before
      // any remaining lookups if the root is not a ConstraintLayout.
      ConstraintLayout frameAdPaywall = (ConstraintLayout) rootView;

      id = R.id.ivPaywall;
      ImageView ivPaywall = ViewBindings.findChildViewById(rootView, id);
      if (ivPaywall == null) {
        break missingId;
      }

      id = R.id.policyView;
      PrivacyPolicyView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.tvAdPaywallOffer;
      AppCompatTextView tvAdPaywallOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPaywallOffer == null) {
        break missingId;
      }

      id = R.id.tvAdPaywallText;
      AppCompatTextView tvAdPaywallText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPaywallText == null) {
        break missingId;
      }

      id = R.id.tvAdPaywallTitle;
      AppCompatTextView tvAdPaywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPaywallTitle == null) {
        break missingId;
      }

      id = R.id.tvRestoreSubscribe;
      AppCompatTextView tvRestoreSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreSubscribe == null) {
        break missingId;
      }

      id = R.id.viewClose;
      // viewClose is the last required lookup. Once it passes, the object is always built.
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      View viewPaywall = ViewBindings.findChildViewById(rootView, R.id.viewPaywall);

      // Here viewPaywall may still be null, and id is left at the viewClose id. That value goes
      // unused on this path, since the method returns.
      return new ViewAdPaywallBinding((ConstraintLayout) rootView, adPaywallButtonBuy,
          frameAdPaywall, ivPaywall, policyView, tvAdPaywallOffer, tvAdPaywallText,
          tvAdPaywallTitle, tvRestoreSubscribe, viewClose, viewPaywall);
    }
    // id holds the first required id that was not found. For example, with both the policy view
    // and the close view absent, the lookups stop at policyView, and only that id's full resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
