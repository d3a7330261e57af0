/*
 * Binds the fragment_loading_onboarding layout: a FrameLayout root exposed as flBackground, plus a
 * logo image, a Lottie status animation, and a status row with its text. inflate creates the tree
 * from the layout resource and passes it to bind. bind looks up each child in a fixed order and
 * builds the instance only when all four are found.
 */
package ru.lorveren.moretv.onboardning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.onboardning.R;

public final class FragmentLoadingOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLogoImage;

  @NonNull
  public final LottieAnimationView lavImageStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  private FragmentLoadingOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivLogoImage,
      @NonNull LottieAnimationView lavImageStatus, @NonNull LinearLayout llStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLogoImage = ivLogoImage;
    this.lavImageStatus = lavImageStatus;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingOnboardingBinding bind(@NonNull View rootView) {
    // flBackground is the root view itself, not a child, so the cast fails with a
    // ClassCastException if the layout root is not a FrameLayout.
    FrameLayout flBackground = (FrameLayout) rootView;

    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the first view not found; for example, if ll_status is absent the walk stops there
    // and tv_status is never looked up.
    missingId: {
      id = R.id.iv_logo_image;
      ImageView ivLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoImage == null) {
        break missingId;
      }

      id = R.id.lav_image_status;
      LottieAnimationView lavImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (lavImageStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, so every field of the new
      // binding is set.
      return new FragmentLoadingOnboardingBinding((FrameLayout) rootView, flBackground, ivLogoImage,
          lavImageStatus, llStatus, tvStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
