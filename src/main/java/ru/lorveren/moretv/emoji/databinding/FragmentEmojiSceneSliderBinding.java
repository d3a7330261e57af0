/*
 * Binds the emoji slider layout, R.layout.fragment_emoji_scene_slider, which has the most views of
 * these bindings. inflate builds the tree and hands the root to bind. bind takes the
 * ConstraintLayout root by cast, then checks eighteen child ids one after another, stopping at the
 * first one absent. All nineteen public fields hold the very view instances found in the tree, so
 * changes made through them show on screen directly. The binding owns no state beyond these
 * references and never refreshes them, so views added or replaced later are not reflected.
 */
package ru.lorveren.moretv.emoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.emoji.R;

public final class FragmentEmojiSceneSliderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same instance that it stores in clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Is the root layout itself, never looked up by id, so bind cannot report it missing.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The three fields are ConstraintLayout Group helpers. A Group is a View in the hierarchy, so it
   * is found by id like any child, and setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupBubble;

  @NonNull
  public final Group groupBubbleWithoutTail;

  @NonNull
  public final Group groupEmojiSelector;

  /**
   * Four separately named image views. The binding keeps no list of them, so code that walks them
   * by index builds that mapping itself.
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

  /**
   * Each of these View fields accepts any view class declared under its id, because the field type
   * is plain View.
   */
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

  private FragmentEmojiSceneSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group groupBubble,
      @NonNull Group groupBubbleWithoutTail, @NonNull Group groupEmojiSelector,
      @NonNull ImageView ivEmoji1, @NonNull ImageView ivEmoji2, @NonNull ImageView ivEmoji3,
      @NonNull ImageView ivEmoji4, @NonNull ImageView ivSelectedEmoji,
      @NonNull TextView tvBubbleTitle, @NonNull TextView tvForwardLabel,
      @NonNull View vBtnForward, @NonNull View vBtnForwardArea, @NonNull View vEmojiBubble,
      @NonNull View vEmojiBubbleTail, @NonNull View vEmojiListBackground,
      @NonNull View vSelectedEmojiBackground, @NonNull View vSelectedEmojiBackgroundShadow,
      @NonNull View vSwipeEmojiArea) {
    // Stores each reference as given. There is no copy and no re-lookup, so every field stays tied
    // to the tree passed to bind.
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only affects layout params. Attaching
    // happens below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_emoji_scene_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiSceneSliderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // A cast is used because findChildViewById searches only the root's descendants. A root that
      // is not a ConstraintLayout throws a ClassCastException before any id is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.groupBubble;
      // Each check overwrites id before the lookup, so at any break id matches the view that was
      // not found.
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
      // The four emoji images are checked in numeric order. If ivEmoji2 and ivEmoji4 are both
      // absent, only ivEmoji2 is reported.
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
      View vSwipeEmojiArea = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeEmojiArea == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The repeated cast of rootView cannot
      // fail, because the cast before the lookups already succeeded.
      return new FragmentEmojiSceneSliderBinding((ConstraintLayout) rootView, clContainer,
          groupBubble, groupBubbleWithoutTail, groupEmojiSelector, ivEmoji1, ivEmoji2, ivEmoji3,
          ivEmoji4, ivSelectedEmoji, tvBubbleTitle, tvForwardLabel, vBtnForward, vBtnForwardArea,
          vEmojiBubble, vEmojiBubbleTail, vEmojiListBackground, vSelectedEmojiBackground,
          vSelectedEmojiBackgroundShadow, vSwipeEmojiArea);
    }
    // Only a break arrives here. The message uses the full resource name of the missing id, for
    // example one ending in id/vSwipeEmojiArea when only that last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
