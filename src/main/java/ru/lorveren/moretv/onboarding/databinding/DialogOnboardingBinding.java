/*
 * Binds the onboarding dialog layout to typed fields for its title, texts, scroll area, top bar
 * and its two action controls, chooseSubscriptionBtn and notNowBtn. The one-argument inflate
 * delegates to the three-argument one, which inflates without attaching, optionally adds the root
 * to the parent and hands it to bind. bind resolves every required child in a fixed order and
 * throws on the first one absent. It reuses the LinearLayout root as fullScreenDescriptionLayout.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboarding.R;

public final class DialogOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseSubscriptionBtn;

  @NonNull
  public final TextView chooseSubscriptionText;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final FrameLayout flBarLayout;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout fullScreenDescriptionLayout;

  @NonNull
  public final AppCompatImageView ivTopBarBg;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  private DialogOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseSubscriptionBtn, @NonNull TextView chooseSubscriptionText,
      @NonNull ConstraintLayout clScrollContent, @NonNull FrameLayout flBarLayout,
      @NonNull LinearLayout fullScreenDescriptionLayout, @NonNull AppCompatImageView ivTopBarBg,
      @NonNull TextView notNowBtn, @NonNull NestedScrollView scrollView, @NonNull TextView tvMeta,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chooseSubscriptionBtn = chooseSubscriptionBtn;
    this.chooseSubscriptionText = chooseSubscriptionText;
    this.clScrollContent = clScrollContent;
    this.flBarLayout = flBarLayout;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.ivTopBarBg = ivTopBarBg;
    this.notNowBtn = notNowBtn;
    this.scrollView = scrollView;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout parameters, while
    // attaching stays under attachToParent's control; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label marks the failure path: a break here carries the current id to the code after the
    // block, which turns it into the error message.
    missingId: {
      id = R.id.chooseSubscriptionBtn;
      LinearLayout chooseSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.chooseSubscriptionText;
      TextView chooseSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubscriptionText == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      id = R.id.flBarLayout;
      FrameLayout flBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBarLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step cannot break out of the block and
      // leaves id untouched; a root of another type throws ClassCastException here.
      LinearLayout fullScreenDescriptionLayout = (LinearLayout) rootView;

      id = R.id.ivTopBarBg;
      AppCompatImageView ivTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBg == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument except the root-derived
      // ones came from a checked lookup.
      return new DialogOnboardingBinding((LinearLayout) rootView, chooseSubscriptionBtn,
          chooseSubscriptionText, clScrollContent, flBarLayout, fullScreenDescriptionLayout,
          ivTopBarBg, notNowBtn, scrollView, tvMeta, tvTitle);
    }
    // getResourceName gives the full resource name, so a tree without notNowBtn fails with
    // 'Missing required view with ID: <package>:id/notNowBtn'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
