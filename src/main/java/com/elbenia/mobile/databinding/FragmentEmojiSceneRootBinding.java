/*
 * Binds the emoji scene's root layout to typed references. Under a FrameLayout root (also exposed
 * as flMainContainer) it holds two ConstraintLayout containers, a shake icon and title, a Lottie
 * view, a nested FrameLayout named sceneRoot, and several children kept only as plain View. Only
 * the three-argument inflate exists; it creates the tree, optionally attaches it, and passes the
 * root to bind. bind resolves twelve children by id in field order and throws on the first one
 * absent, so the holder is either complete or not created.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elbenia.mobile.R;

public final class FragmentEmojiSceneRootBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clShake;

  @NonNull
  public final FrameLayout flMainContainer;

  /**
   * Typed as plain View rather than a guideline class, so whatever view carries this id is
   * accepted, and callers must cast it for type-specific calls.
   */
  @NonNull
  public final View gMiddle;

  @NonNull
  public final ImageView ivShakeIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout sceneRoot;

  @NonNull
  public final TextView tvShakeTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBounds;

  @NonNull
  public final View vBtnClose;

  @NonNull
  public final View vShakeBackground;

  @NonNull
  public final View vpProjectsStub;

  public FragmentEmojiSceneRootBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clShake,
      @NonNull FrameLayout flMainContainer, @NonNull View gMiddle, @NonNull ImageView ivShakeIcon,
      @NonNull LottieAnimationView lottieView, @NonNull FrameLayout sceneRoot,
      @NonNull TextView tvShakeTitle, @NonNull View vBackground, @NonNull View vBounds,
      @NonNull View vBtnClose, @NonNull View vShakeBackground, @NonNull View vpProjectsStub) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clShake = clShake;
    this.flMainContainer = flMainContainer;
    this.gMiddle = gMiddle;
    this.ivShakeIcon = ivShakeIcon;
    this.lottieView = lottieView;
    this.sceneRoot = sceneRoot;
    this.tvShakeTitle = tvShakeTitle;
    this.vBackground = vBackground;
    this.vBounds = vBounds;
    this.vBtnClose = vBtnClose;
    this.vShakeBackground = vShakeBackground;
    this.vpProjectsStub = vpProjectsStub;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_scene_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clShake;
      ConstraintLayout clShake = ViewBindings.findChildViewById(rootView, id);
      if (clShake == null) {
        break missingId;
      }

      // flMainContainer is the root itself, cast between lookups. clContainer and clShake are
      // checked first, so a missing one of those is reported before a wrong root type shows up as
      // ClassCastException.
      FrameLayout flMainContainer = (FrameLayout) rootView;

      id = R.id.gMiddle;
      View gMiddle = ViewBindings.findChildViewById(rootView, id);
      if (gMiddle == null) {
        break missingId;
      }

      id = R.id.ivShakeIcon;
      ImageView ivShakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShakeIcon == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.sceneRoot;
      // sceneRoot comes from a child lookup, so it is a descendant FrameLayout distinct from
      // rootView, despite the name.
      FrameLayout sceneRoot = ViewBindings.findChildViewById(rootView, id);
      if (sceneRoot == null) {
        break missingId;
      }

      id = R.id.tvShakeTitle;
      TextView tvShakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShakeTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBounds;
      View vBounds = ViewBindings.findChildViewById(rootView, id);
      if (vBounds == null) {
        break missingId;
      }

      id = R.id.vBtnClose;
      View vBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (vBtnClose == null) {
        break missingId;
      }

      id = R.id.vShakeBackground;
      View vShakeBackground = ViewBindings.findChildViewById(rootView, id);
      if (vShakeBackground == null) {
        break missingId;
      }

      id = R.id.vpProjectsStub;
      // Kept as plain View and fixed at bind time. The holder keeps this exact object even if the
      // tree later changes under this id.
      View vpProjectsStub = ViewBindings.findChildViewById(rootView, id);
      if (vpProjectsStub == null) {
        break missingId;
      }

      return new FragmentEmojiSceneRootBinding((FrameLayout) rootView, clContainer, clShake,
          flMainContainer, gMiddle, ivShakeIcon, lottieView, sceneRoot, tvShakeTitle, vBackground,
          vBounds, vBtnClose, vShakeBackground, vpProjectsStub);
    }
    // For example, if only vBtnClose is missing, the nine lookups before it succeed, the tenth
    // breaks out, and the message names vBtnClose's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
