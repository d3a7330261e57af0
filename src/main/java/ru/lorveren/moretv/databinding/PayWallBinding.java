/*
 * Wraps the inflated pay_wall layout: a FrameLayout root plus 23 child views, exposed as final
 * typed fields. Among them are two SimpleButton fields, two FocusableHyperLink fields, two
 * ConstraintLayout containers and a LinearLayout. inflate builds the view tree and passes it to
 * bind, which can also be called directly on a tree inflated elsewhere. bind looks up every child
 * by id in alphabetical id order and builds the binding only if all 23 are present; otherwise it
 * throws, naming the first id it could not find. The binding holds references only, so text,
 * visibility and listeners are left to callers.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FocusableHyperLink;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class PayWallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView afterTrial;

  @NonNull
  public final FocusableHyperLink agreementHyperlink;

  @NonNull
  public final SimpleButton chooseSubscriptionBtn;

  @NonNull
  public final ConstraintLayout defaultPaywallContainer;

  /**
   * Like every field here, it is assigned once in the constructor from a lookup that already
   * passed its null check, so it is never null.
   */
  @NonNull
  public final FrameLayout flProgressOverlay;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final SimpleButton introPricingBtn;

  @NonNull
  public final ConstraintLayout introPricingContainer;

  @NonNull
  public final TextView introPricingPriceLabel;

  @NonNull
  public final TextView introPricingTrialLabel;

  /**
   * The field name differs from its layout id: bind finds it under R.id.main_bg, so search the
   * layout for main_bg, not mainBg.
   */
  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final FocusableHyperLink offerPrivacy;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final LinearLayout optionsBlock;

  @NonNull
  public final AppCompatTextView paywallFooter;

  @NonNull
  public final TextView subscriptionInvite;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Private and reached only from bind, so its parameter order must match the argument list at the
   * return in bind. Neighbouring parameters often share a type; optionFour through optionTwo are
   * four TextView parameters in a row, so swapped arguments there would still compile.
   */
  private PayWallBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView afterTrial,
      @NonNull FocusableHyperLink agreementHyperlink, @NonNull SimpleButton chooseSubscriptionBtn,
      @NonNull ConstraintLayout defaultPaywallContainer, @NonNull FrameLayout flProgressOverlay,
      @NonNull ImageView imageView3, @NonNull SimpleButton introPricingBtn,
      @NonNull ConstraintLayout introPricingContainer, @NonNull TextView introPricingPriceLabel,
      @NonNull TextView introPricingTrialLabel, @NonNull ImageView mainBg,
      @NonNull FocusableHyperLink offerPrivacy, @NonNull TextView optionFour,
      @NonNull TextView optionOne, @NonNull TextView optionThree, @NonNull TextView optionTwo,
      @NonNull LinearLayout optionsBlock, @NonNull AppCompatTextView paywallFooter,
      @NonNull TextView subscriptionInvite, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull TextView textView5,
      @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.afterTrial = afterTrial;
    this.agreementHyperlink = agreementHyperlink;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.defaultPaywallContainer = defaultPaywallContainer;
    this.flProgressOverlay = flProgressOverlay;
    this.imageView3 = imageView3;
    this.introPricingBtn = introPricingBtn;
    this.introPricingContainer = introPricingContainer;
    this.introPricingPriceLabel = introPricingPriceLabel;
    this.introPricingTrialLabel = introPricingTrialLabel;
    this.mainBg = mainBg;
    this.offerPrivacy = offerPrivacy;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
    this.optionsBlock = optionsBlock;
    this.paywallFooter = paywallFooter;
    this.subscriptionInvite = subscriptionInvite;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attach set to false lets the inflater derive the
    // root's layout params from parent. addView then attaches only on request, and a true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pay_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWallBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block, skipping the return below and reaching the throw with
    // id still set to the lookup that failed; the remaining ids are not checked.
    // ViewBindings.findChildViewById searches the views below rootView, so a view nested inside
    // another container in the layout is found the same way as a direct child.
    missingId: {
      id = R.id.afterTrial;
      // The generic lookup result is cast to the declared type on assignment. A layout view with
      // this id but of another class therefore throws ClassCastException rather than taking the
      // missing-view path.
      AppCompatTextView afterTrial = ViewBindings.findChildViewById(rootView, id);
      if (afterTrial == null) {
        break missingId;
      }

      id = R.id.agreementHyperlink;
      FocusableHyperLink agreementHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (agreementHyperlink == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionBtn;
      // Declared as SimpleButton, so the layout must use that class or a subclass for this id; any
      // other button class fails the assignment.
      SimpleButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.defaultPaywallContainer;
      ConstraintLayout defaultPaywallContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaywallContainer == null) {
        break missingId;
      }

      id = R.id.flProgressOverlay;
      FrameLayout flProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flProgressOverlay == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.introPricingBtn;
      SimpleButton introPricingBtn = ViewBindings.findChildViewById(rootView, id);
      if (introPricingBtn == null) {
        break missingId;
      }

      id = R.id.introPricingContainer;
      ConstraintLayout introPricingContainer = ViewBindings.findChildViewById(rootView, id);
      if (introPricingContainer == null) {
        break missingId;
      }

      id = R.id.introPricingPriceLabel;
      TextView introPricingPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (introPricingPriceLabel == null) {
        break missingId;
      }

      id = R.id.introPricingTrialLabel;
      TextView introPricingTrialLabel = ViewBindings.findChildViewById(rootView, id);
      if (introPricingTrialLabel == null) {
        break missingId;
      }

      id = R.id.main_bg;
      ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
        break missingId;
      }

      id = R.id.offerPrivacy;
      FocusableHyperLink offerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (offerPrivacy == null) {
        break missingId;
      }

      id = R.id.optionFour;
      TextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.optionOne;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.optionThree;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.optionTwo;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.optionsBlock;
      LinearLayout optionsBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionsBlock == null) {
        break missingId;
      }

      id = R.id.paywallFooter;
      AppCompatTextView paywallFooter = ViewBindings.findChildViewById(rootView, id);
      if (paywallFooter == null) {
        break missingId;
      }

      id = R.id.subscriptionInvite;
      TextView subscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInvite == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the root of pay_wall, or of any view passed to bind, to be a
      // FrameLayout. Another root class throws ClassCastException even after all 23 lookups
      // succeed.
      return new PayWallBinding((FrameLayout) rootView, afterTrial, agreementHyperlink,
          chooseSubscriptionBtn, defaultPaywallContainer, flProgressOverlay, imageView3,
          introPricingBtn, introPricingContainer, introPricingPriceLabel, introPricingTrialLabel,
          mainBg, offerPrivacy, optionFour, optionOne, optionThree, optionTwo, optionsBlock,
          paywallFooter, subscriptionInvite, textView3, textView4, textView5, textView6);
    }
    // Example: if offerPrivacy is absent while the eleven ids before it in the order are present,
    // id still holds R.id.offerPrivacy. getResourceName turns it into the full name ending in
    // id/offerPrivacy, so the message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
