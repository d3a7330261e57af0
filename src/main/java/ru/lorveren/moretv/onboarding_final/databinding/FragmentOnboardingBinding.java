/*
 * Inflates fragment_onboarding and returns typed references to its two buttons, its container and
 * its three texts. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, and end in bind. bind searches the children by id in a fixed order: btn_more, btn_wink,
 * fl_container_view, tv_price, tv_skip, tv_title. The first id not found stops the search, and its
 * resource name goes into a NullPointerException. The binding is built only when all six are
 * found. Its constructor is private, so inflate and bind are the only ways to get one.
 */
package ru.lorveren.moretv.onboarding_final.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import ru.lorveren.moretv.onboarding_final.R;

/**
 * Typed references to the phone fragment_onboarding views, rooted in a ConstraintLayout.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final Button btnWink;

  @NonNull
  public final FrameLayout flContainerView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMore, @NonNull Button btnWink, @NonNull FrameLayout flContainerView, @NonNull TextView tvPrice, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnWink = btnWink;
    this.flContainerView = flContainerView;
    this.tvPrice = tvPrice;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so after a break it names the view that failed, for the
    // message below.
    missingId: {
      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_wink;
      Button btnWink = ViewBindings.findChildViewById(rootView, id);
      if (btnWink == null) {
        break missingId;
      }

      id = R.id.fl_container_view;
      FrameLayout flContainerView = ViewBindings.findChildViewById(rootView, id);
      if (flContainerView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, btnMore, btnWink, flContainerView, tvPrice, tvSkip, tvTitle);
    }
    // The message carries the full resource name of the missing id, such as package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
