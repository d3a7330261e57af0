/*
 * Binds the loading layout, R.layout.fragment_emoji_scene_loading, the same way: inflate builds
 * the view tree, then bind checks three child ids and wraps the views with the ConstraintLayout
 * root. Any mismatch fails in bind.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.emoji.R;

public final class FragmentEmojiSceneLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a looked-up child. bind sets it to the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Typed as Lottie's LottieAnimationView, so the view declared under this id must be that class
   * or a subclass, or bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View vLoaderCenter;

  private FragmentEmojiSceneLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull LottieAnimationView lottieLoading,
      @NonNull TextView tvLoading, @NonNull View vLoaderCenter) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lottieLoading = lottieLoading;
    this.tvLoading = tvLoading;
    this.vLoaderCenter = vLoaderCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent only shapes the layout params. With
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_emoji_scene_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Taken by a cast because findChildViewById skips the root itself. The cast throws if the
      // root is not a ConstraintLayout.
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
      View vLoaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (vLoaderCenter == null) {
        break missingId;
      }

      return new FragmentEmojiSceneLoadingBinding((ConstraintLayout) rootView, clContainer,
          lottieLoading, tvLoading, vLoaderCenter);
    }
    // id still holds the lookup that broke out. If vLoaderCenter alone is missing, the first two
    // checks pass and the message names id/vLoaderCenter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
