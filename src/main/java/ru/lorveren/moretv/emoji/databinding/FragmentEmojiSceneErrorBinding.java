/*
 * Ties the error-screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_emoji_scene_error and passes its root to bind. bind looks up eight child views
 * by id and stores them, with the root, in one binding whose fields never change afterwards. A
 * root that is not a ConstraintLayout, or a missing id, makes bind throw at once rather than
 * later, when a field is used.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.emoji.R;

public final class FragmentEmojiSceneErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same view instance here and in clBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnChangeEmoji;

  @NonNull
  public final TextView btnChangeEmojiText;

  @NonNull
  public final FrameLayout btnRetry;

  @NonNull
  public final TextView btnRetryText;

  /**
   * Not looked up by id. bind sets it to the root view itself, so it and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  /**
   * The two guidelines are typed Guideline, so the layout must declare those ids with that class,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final Guideline gMiddle;

  @NonNull
  public final Guideline gMiddle2;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvError;

  private FragmentEmojiSceneErrorBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by hand below, which means attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_emoji_scene_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneErrorBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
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

      // findChildViewById searches only below the view it is given, never the view itself, so the
      // root has to be taken by a cast. The cast throws a ClassCastException if the layout's root
      // is another type.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.gMiddle;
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

      // Reached only when all eight lookups found a view, so every field given to the constructor
      // is non-null, as annotated.
      return new FragmentEmojiSceneErrorBinding((ConstraintLayout) rootView, btnChangeEmoji,
          btnChangeEmojiText, btnRetry, btnRetryText, clBackground, gMiddle, gMiddle2, ivError,
          tvError);
    }
    // Reached only through a break, and id then holds the first id that was not found. For
    // example, if only tvError is absent, every earlier check passes and the message ends with the
    // full resource name for id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
