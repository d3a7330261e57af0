/*
 * Binds the emoji scene slider layout to typed references. It covers four emoji images, a
 * selected-emoji image with background and shadow views, a bubble with tail and title, two forward
 * views with a label, list background and swipe views, and three ConstraintLayout groups. All sit
 * under a ConstraintLayout root also exposed as clContainer. Both inflate overloads end in bind,
 * which resolves eighteen children by id in field order. The first missing child stops binding
 * with an exception, so callers never get a partly filled holder.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentEmojiSceneSliderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A Group is a ConstraintLayout helper that sits in the tree under its own id, so the same child
   * lookup finds it. Changing its visibility applies to the views the layout assigns to it.
   */
  @NonNull
  public final Group groupBubble;

  @NonNull
  public final Group groupBubbleWithoutTail;

  @NonNull
  public final Group groupEmojiSelector;

  /**
   * The four emoji slots are separate fields, not a collection, so code that walks the slots must
   * name each one and keep them in this order.
   */
  @NonNull
  public final ImageView ivEmoji1;

  @NonNull
  public final ImageView ivEmoji2;

  @NonNull
  public final ImageView ivEmoji3;

  @NonNull
  public final ImageView ivEmoji4;

  @NonNull
  public final ImageView ivSelectedEmoji;

  @NonNull
  public final TextView tvBubbleTitle;

  @NonNull
  public final TextView tvForwardLabel;

  @NonNull
  public final View vBtnForward;

  @NonNull
  public final View vBtnForwardArea;

  @NonNull
  public final View vEmojiBubble;

  @NonNull
  public final View vEmojiBubbleTail;

  @NonNull
  public final View vEmojiListBackground;

  @NonNull
  public final View vSelectedEmojiBackground;

  @NonNull
  public final View vSelectedEmojiBackgroundShadow;

  @NonNull
  public final View vSwipeEmojiArea;

  public FragmentEmojiSceneSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group groupBubble,
      @NonNull Group groupBubbleWithoutTail, @NonNull Group groupEmojiSelector,
      @NonNull ImageView ivEmoji1, @NonNull ImageView ivEmoji2, @NonNull ImageView ivEmoji3,
      @NonNull ImageView ivEmoji4, @NonNull ImageView ivSelectedEmoji,
      @NonNull TextView tvBubbleTitle, @NonNull TextView tvForwardLabel, @NonNull View vBtnForward,
      @NonNull View vBtnForwardArea, @NonNull View vEmojiBubble, @NonNull View vEmojiBubbleTail,
      @NonNull View vEmojiListBackground, @NonNull View vSelectedEmojiBackground,
      @NonNull View vSelectedEmojiBackgroundShadow, @NonNull View vSwipeEmojiArea) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.groupBubble = groupBubble;
    this.groupBubbleWithoutTail = groupBubbleWithoutTail;
    this.groupEmojiSelector = groupEmojiSelector;
    this.ivEmoji1 = ivEmoji1;
    this.ivEmoji2 = ivEmoji2;
    this.ivEmoji3 = ivEmoji3;
    this.ivEmoji4 = ivEmoji4;
    this.ivSelectedEmoji = ivSelectedEmoji;
    this.tvBubbleTitle = tvBubbleTitle;
    this.tvForwardLabel = tvForwardLabel;
    this.vBtnForward = vBtnForward;
    this.vBtnForwardArea = vBtnForwardArea;
    this.vEmojiBubble = vEmojiBubble;
    this.vEmojiBubbleTail = vEmojiBubbleTail;
    this.vEmojiListBackground = vEmojiListBackground;
    this.vSelectedEmojiBackground = vSelectedEmojiBackground;
    this.vSelectedEmojiBackgroundShadow = vSelectedEmojiBackgroundShadow;
    this.vSwipeEmojiArea = vSwipeEmojiArea;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_scene_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.groupBubble;
      // The generic lookup is cast to Group at this assignment. A view with this id of another
      // class fails with ClassCastException, not the missing-id error.
      Group groupBubble = ViewBindings.findChildViewById(rootView, id);
      if (groupBubble == null) {
        break missingId;
      }

      id = R.id.groupBubbleWithoutTail;
      Group groupBubbleWithoutTail = ViewBindings.findChildViewById(rootView, id);
      if (groupBubbleWithoutTail == null) {
        break missingId;
      }

      id = R.id.groupEmojiSelector;
      Group groupEmojiSelector = ViewBindings.findChildViewById(rootView, id);
      if (groupEmojiSelector == null) {
        break missingId;
      }

      id = R.id.ivEmoji1;
      ImageView ivEmoji1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji1 == null) {
        break missingId;
      }

      id = R.id.ivEmoji2;
      ImageView ivEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji2 == null) {
        break missingId;
      }

      id = R.id.ivEmoji3;
      ImageView ivEmoji3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji3 == null) {
        break missingId;
      }

      id = R.id.ivEmoji4;
      ImageView ivEmoji4 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji4 == null) {
        break missingId;
      }

      id = R.id.ivSelectedEmoji;
      // ivSelectedEmoji is a separate view from the four slot images, found by its own id. Any
      // link between it and a slot is kept by calling code, not by the binding.
      ImageView ivSelectedEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedEmoji == null) {
        break missingId;
      }

      id = R.id.tvBubbleTitle;
      TextView tvBubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleTitle == null) {
        break missingId;
      }

      id = R.id.tvForwardLabel;
      TextView tvForwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardLabel == null) {
        break missingId;
      }

      id = R.id.vBtnForward;
      View vBtnForward = ViewBindings.findChildViewById(rootView, id);
      if (vBtnForward == null) {
        break missingId;
      }

      id = R.id.vBtnForwardArea;
      View vBtnForwardArea = ViewBindings.findChildViewById(rootView, id);
      if (vBtnForwardArea == null) {
        break missingId;
      }

      id = R.id.vEmojiBubble;
      View vEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiBubble == null) {
        break missingId;
      }

      id = R.id.vEmojiBubbleTail;
      View vEmojiBubbleTail = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiBubbleTail == null) {
        break missingId;
      }

      id = R.id.vEmojiListBackground;
      View vEmojiListBackground = ViewBindings.findChildViewById(rootView, id);
      if (vEmojiListBackground == null) {
        break missingId;
      }

      id = R.id.vSelectedEmojiBackground;
      View vSelectedEmojiBackground = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedEmojiBackground == null) {
        break missingId;
      }

      id = R.id.vSelectedEmojiBackgroundShadow;
      View vSelectedEmojiBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedEmojiBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.vSwipeEmojiArea;
      // vSwipeEmojiArea is the last lookup, so it is reported only when all seventeen earlier
      // children were found.
      View vSwipeEmojiArea = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeEmojiArea == null) {
        break missingId;
      }

      return new FragmentEmojiSceneSliderBinding((ConstraintLayout) rootView, clContainer,
          groupBubble, groupBubbleWithoutTail, groupEmojiSelector, ivEmoji1, ivEmoji2, ivEmoji3,
          ivEmoji4, ivSelectedEmoji, tvBubbleTitle, tvForwardLabel, vBtnForward, vBtnForwardArea,
          vEmojiBubble, vEmojiBubbleTail, vEmojiListBackground, vSelectedEmojiBackground,
          vSelectedEmojiBackgroundShadow, vSwipeEmojiArea);
    }
    // For example, if ivEmoji1 and ivEmoji2 are found but ivEmoji3 is missing, id still equals
    // R.id.ivEmoji3. getResourceName turns it into the full name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
