/*
 * Binds the outer emoji scene layout, R.layout.fragment_emoji_scene_root, whose root is a
 * FrameLayout rather than a ConstraintLayout like the other scene layouts. inflate creates the
 * tree and bind checks twelve ids in a fixed order, then stores each view, with the root, in final
 * public fields. getRoot and flMainContainer give back the same FrameLayout. The first id that
 * cannot be found stops bind with a NullPointerException naming that resource, so a layout edit
 * that drops or renames one of these ids breaks every caller of bind.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.lorveren.moretv.emoji.R;

public final class FragmentEmojiSceneRootBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot. The constructor receives it separately from
   * flMainContainer, but bind passes the same view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clShake;

  /**
   * Is the root view itself, not a child, so it is never looked up by id and can never be reported
   * missing.
   */
  @NonNull
  public final FrameLayout flMainContainer;

  /**
   * Typed as plain View, so any view class declared under this id in this layout is accepted
   * without a cast failure.
   */
  @NonNull
  public final View gMiddle;

  @NonNull
  public final ImageView ivShakeIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A FrameLayout found by id below the root. It is a different view from flMainContainer, which
   * is the root.
   */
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

  private FragmentEmojiSceneRootBinding(@NonNull FrameLayout rootView,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a tree that no container has measured or attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout params. attachToParent
    // true therefore requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_emoji_scene_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneRootBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.clContainer;
      // The lookups run in this order and stop at the first gap. If both clContainer and vBounds
      // are missing, only clContainer is reported.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clShake;
      ConstraintLayout clShake = ViewBindings.findChildViewById(rootView, id);
      if (clShake == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast instead. A root of another type throws a ClassCastException here, before any later id
      // is checked.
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
      // The view under this id must be a LottieAnimationView or a subclass, or this assignment
      // throws a ClassCastException instead of reaching the missing-view error.
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.sceneRoot;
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
      View vpProjectsStub = ViewBindings.findChildViewById(rootView, id);
      if (vpProjectsStub == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The root is cast a second time for the rootView
      // parameter, and that cast cannot fail because the earlier cast already succeeded.
      return new FragmentEmojiSceneRootBinding((FrameLayout) rootView, clContainer, clShake,
          flMainContainer, gMiddle, ivShakeIcon, lottieView, sceneRoot, tvShakeTitle, vBackground,
          vBounds, vBtnClose, vShakeBackground, vpProjectsStub);
    }
    // Only a break reaches this line, so id always names a view that was not found.
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
