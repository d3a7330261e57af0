/*
 * Binds the views of an inflated layout to typed, final fields so callers can reach them without
 * doing their own lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * casts the root, looks up each required child by resource ID and returns the binding, or throws
 * an exception naming the first child it cannot find. The root fills two fields, rootView and
 * clContainer, so both hold the same object.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.elbenia.mobile.R;

public final class FragmentEmojiSceneSuccessBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, because bind fills this field by casting the root
   * rather than by searching its children.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvBackLabel;

  @NonNull
  public final View vBtnBack;

  @NonNull
  public final View vBtnBackArea;

  @NonNull
  public final ViewPager2 vpProjects;

  public FragmentEmojiSceneSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvBackLabel, @NonNull View vBtnBack, @NonNull View vBtnBackArea,
      @NonNull ViewPager2 vpProjects) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lottieLoading = lottieLoading;
    this.tvBackLabel = tvBackLabel;
    this.vBtnBack = vBtnBack;
    this.vBtnBackArea = vBtnBackArea;
    this.vpProjects = vpProjects;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree gets no parent layout parameters and is
    // attached nowhere; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters here; when attaching is
    // asked for, it is done separately below.
    View root = inflater.inflate(2131558508, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and falls through to the throw after it, so the return inside is
    // the only normal way out.
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if every child is present.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_back_label;
      TextView tvBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLabel == null) {
        break missingId;
      }

      id = R.id.v_btn_back;
      View vBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBack == null) {
        break missingId;
      }

      id = R.id.v_btn_back_area;
      View vBtnBackArea = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBackArea == null) {
        break missingId;
      }

      id = R.id.vp_projects;
      ViewPager2 vpProjects = ViewBindings.findChildViewById(rootView, id);
      if (vpProjects == null) {
        break missingId;
      }

      return new FragmentEmojiSceneSuccessBinding((ConstraintLayout) rootView, clContainer,
          lottieLoading, tvBackLabel, vBtnBack, vBtnBackArea, vpProjects);
    }
    // id still holds the last lookup attempted, which is the one that failed; for example, if
    // lottie_loading and tv_back_label are found but v_btn_back is not, the message names
    // v_btn_back and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
