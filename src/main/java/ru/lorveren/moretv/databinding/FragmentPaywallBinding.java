/*
 * Gives typed access to the fragment_paywall layout: a FrameLayout root holding twenty-one bound
 * views. These are twelve text views, two SimpleButtons, two FocusableHyperLinks, two
 * ConstraintLayout containers, a LinearLayout and two images. inflate builds the tree and bind
 * resolves the views by id, in alphabetical order of field name. It returns a binding only when
 * all twenty-one exist, and otherwise throws a NullPointerException naming the first missing one.
 * Callers therefore get either a fully populated binding or none at all.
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

/**
 * The binding holds both defaultPaywallContainer and introPricingContainer but sets no visibility,
 * text or listeners, leaving all view state to the caller.
 */
public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView afterTrial;

  @NonNull
  public final FocusableHyperLink agreementHyperlink;

  @NonNull
  public final SimpleButton chooseSubscriptionBtn;

  @NonNull
  public final ConstraintLayout defaultPaywallContainer;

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

  @NonNull
  public final ImageView mainBg;

  @NonNull
  public final FocusableHyperLink offerPrivacy;

  /**
   * The option fields are in alphabetical order, not numeric order: optionFour comes before
   * optionOne, and bind looks them up in the same order.
   */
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
   * Parameters follow the same alphabetical order as the fields and the lookups in bind; adding a
   * view means inserting it at the matching position in the fields, here, in bind's lookups and in
   * the call at the end of bind.
   */
  private FragmentPaywallBinding(@NonNull FrameLayout rootView, @NonNull TextView afterTrial,
      @NonNull FocusableHyperLink agreementHyperlink,
      @NonNull SimpleButton chooseSubscriptionBtn,
      @NonNull ConstraintLayout defaultPaywallContainer, @NonNull ImageView imageView3,
      @NonNull SimpleButton introPricingBtn,
      @NonNull ConstraintLayout introPricingContainer,
      @NonNull TextView introPricingPriceLabel, @NonNull TextView introPricingTrialLabel,
      @NonNull ImageView mainBg, @NonNull FocusableHyperLink offerPrivacy,
      @NonNull TextView optionFour, @NonNull TextView optionOne, @NonNull TextView optionThree,
      @NonNull TextView optionTwo, @NonNull LinearLayout optionsBlock,
      @NonNull TextView subscriptionInvite, @NonNull AppCompatTextView textView3,
      @NonNull AppCompatTextView textView4, @NonNull TextView textView5,
      @NonNull AppCompatTextView textView6) {
    this.rootView = rootView;
    this.afterTrial = afterTrial;
    this.agreementHyperlink = agreementHyperlink;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.defaultPaywallContainer = defaultPaywallContainer;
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
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned tree is detached, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects the ids of this layout; passing the root of any other layout to bind fails at
    // the first id that layout lacks.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // afterTrial is checked first, so a layout missing it reports afterTrial even if every other
      // view is also missing.
      id = R.id.afterTrial;
      TextView afterTrial = ViewBindings.findChildViewById(rootView, id);
      if (afterTrial == null) {
        break missingId;
      }

      id = R.id.agreementHyperlink;
      FocusableHyperLink agreementHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (agreementHyperlink == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionBtn;
      SimpleButton chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.defaultPaywallContainer;
      ConstraintLayout defaultPaywallContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaywallContainer == null) {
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

      // Looked up by R.id.main_bg, so an error here shows the resource name main_bg, not the field
      // name mainBg.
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

      // optionFour is checked before optionOne, so when both are absent the message names
      // optionFour.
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

      id = R.id.subscriptionInvite;
      TextView subscriptionInvite = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInvite == null) {
        break missingId;
      }

      // textView3, textView4 and textView6 must be AppCompatTextView instances while textView5 is
      // a plain TextView; a view of the wrong type under one of these ids throws a
      // ClassCastException at the assignment rather than reaching the null check.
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

      // Reached only after twenty-one successful lookups; the FrameLayout cast assumes the
      // layout's root type, and the argument order must match the constructor exactly, since many
      // parameters share a type and a swap would still compile.
      return new FragmentPaywallBinding((FrameLayout) rootView, afterTrial, agreementHyperlink,
          chooseSubscriptionBtn, defaultPaywallContainer, imageView3, introPricingBtn,
          introPricingContainer, introPricingPriceLabel, introPricingTrialLabel, mainBg,
          offerPrivacy, optionFour, optionOne, optionThree, optionTwo, optionsBlock,
          subscriptionInvite, textView3, textView4, textView5, textView6);
    }
    // Each lookup overwrites id before searching, so a failure at optionsBlock leaves id equal to
    // R.id.optionsBlock, and the fifteen views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
