/*
 * Binds the emoji scene's error layout to typed references. It covers two framed buttons with
 * their text labels, an error image and message, two guidelines, and the ConstraintLayout root,
 * which is also exposed as clBackground. The one-argument inflate gives a detached tree, and the
 * three-argument form can attach it to a parent. Both end in bind, which resolves every required
 * child by id. bind stops at the first child that is missing or of the wrong type.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentEmojiSceneErrorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnChangeEmoji;

  @NonNull
  public final TextView btnChangeEmojiText;

  @NonNull
  public final FrameLayout btnRetry;

  @NonNull
  public final TextView btnRetryText;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final Guideline gMiddle;

  @NonNull
  public final Guideline gMiddle2;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  public FragmentEmojiSceneErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnChangeEmoji, @NonNull TextView btnChangeEmojiText,
      @NonNull FrameLayout btnRetry, @NonNull TextView btnRetryText,
      @NonNull ConstraintLayout clBackground, @NonNull Guideline gMiddle,
      @NonNull Guideline gMiddle2, @NonNull ImageView ivError, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnChangeEmoji = btnChangeEmoji;
    this.btnChangeEmojiText = btnChangeEmojiText;
    this.btnRetry = btnRetry;
    this.btnRetryText = btnRetryText;
    this.clBackground = clBackground;
    this.gMiddle = gMiddle;
    this.gMiddle2 = gMiddle2;
    this.ivError = ivError;
    this.tvError = tvError;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root's own layout parameters from the
    // resource are not applied, and the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_scene_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failed lookups. Every break lands on the error path
    // below, with id still set to the lookup that returned null.
    missingId: {
      id = R.id.btnChangeEmoji;
      FrameLayout btnChangeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmoji == null) {
        break missingId;
      }

      id = R.id.btnChangeEmojiText;
      TextView btnChangeEmojiText = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmojiText == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      FrameLayout btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnRetryText;
      TextView btnRetryText = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryText == null) {
        break missingId;
      }

      // clBackground is the root itself, cast rather than searched for, because the child lookup
      // does not match the root.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.gMiddle;
      // The generic result is cast to Guideline at this assignment. A view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      Guideline gMiddle = ViewBindings.findChildViewById(rootView, id);
      if (gMiddle == null) {
        break missingId;
      }

      id = R.id.gMiddle2;
      Guideline gMiddle2 = ViewBindings.findChildViewById(rootView, id);
      if (gMiddle2 == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new FragmentEmojiSceneErrorBinding((ConstraintLayout) rootView, btnChangeEmoji,
          btnChangeEmojiText, btnRetry, btnRetryText, clBackground, gMiddle, gMiddle2, ivError,
          tvError);
    }
    // For example, if btnRetry exists but btnRetryText does not, id equals R.id.btnRetryText. The
    // message then carries its full resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
