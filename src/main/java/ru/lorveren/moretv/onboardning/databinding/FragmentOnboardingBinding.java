/*
 * Binds the fragment_onboarding layout, whose root is a MotionLayout, to typed fields for its
 * seven child views: a more button, a skip label, a title, a logo, two frames and a WinkFooter.
 * inflate builds the tree and defers to bind, which resolves the children one by one and returns a
 * filled instance only when every one exists; otherwise it throws with the name of the first
 * missing id. Unlike the other onboarding bindings, flBackground here is a child found by id, not
 * the root.
 */
package ru.lorveren.moretv.onboardning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.WinkFooter;
import ru.lorveren.moretv.onboardning.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flContainerView;

  @NonNull
  public final ImageView ivLogoImage;

  @NonNull
  public final TextView tvBtnSkip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WinkFooter winkFooter;

  private FragmentOnboardingBinding(@NonNull MotionLayout rootView, @NonNull Button btnMore,
      @NonNull FrameLayout flBackground, @NonNull FrameLayout flContainerView,
      @NonNull ImageView ivLogoImage, @NonNull TextView tvBtnSkip, @NonNull TextView tvTitle,
      @NonNull WinkFooter winkFooter) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.flBackground = flBackground;
    this.flContainerView = flContainerView;
    this.ivLogoImage = ivLogoImage;
    this.tvBtnSkip = tvBtnSkip;
    this.tvTitle = tvTitle;
    this.winkFooter = winkFooter;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; the explicit addView
    // below attaches when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_more, fl_background, fl_container_view, iv_logo_image, tv_btn_skip,
    // tv_title, wink_footer; a break reports only the first absent one, so if both tv_title and
    // wink_footer are missing the message names tv_title.
    missingId: {
      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.fl_container_view;
      FrameLayout flContainerView = ViewBindings.findChildViewById(rootView, id);
      if (flContainerView == null) {
        break missingId;
      }

      id = R.id.iv_logo_image;
      ImageView ivLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoImage == null) {
        break missingId;
      }

      id = R.id.tv_btn_skip;
      TextView tvBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wink_footer;
      // The found view is assigned to the WinkFooter type, so a view with this id of another class
      // fails with a ClassCastException.
      WinkFooter winkFooter = ViewBindings.findChildViewById(rootView, id);
      if (winkFooter == null) {
        break missingId;
      }

      // The root is cast to MotionLayout only after all lookups succeed, so a root of another
      // ViewGroup type surfaces here rather than earlier.
      return new FragmentOnboardingBinding((MotionLayout) rootView, btnMore, flBackground,
          flContainerView, ivLogoImage, tvBtnSkip, tvTitle, winkFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
