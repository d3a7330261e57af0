/*
 * Binds the emoji scene's loading layout: a Lottie animation, a loading label and a plain centre
 * view under a ConstraintLayout root, also exposed as clContainer. The one-argument inflate gives
 * a detached tree, and the three-argument form can attach it. Both pass the root to bind, which
 * resolves the three children by id and throws on the first one absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.elbenia.mobile.R;

public final class FragmentEmojiSceneLoadingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View vLoaderCenter;

  public FragmentEmojiSceneLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvLoading, @NonNull View vLoaderCenter) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lottieLoading = lottieLoading;
    this.tvLoading = tvLoading;
    this.vLoaderCenter = vLoaderCenter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attachment, so no parent layout parameters
    // are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_scene_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of the wrong type throws ClassCastException before
      // any child is checked. No break comes before id is first assigned, which is what lets the
      // error path read it.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.vLoaderCenter;
      // Held as plain View, so any view class with this id is accepted, and callers needing more
      // must cast.
      View vLoaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLoaderCenter == null) {
        break missingId;
      }

      return new FragmentEmojiSceneLoadingBinding((ConstraintLayout) rootView, clContainer,
          lottieLoading, tvLoading, vLoaderCenter);
    }
    // For example, if lottieLoading and tvLoading are found but vLoaderCenter is missing, id holds
    // R.id.vLoaderCenter and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
