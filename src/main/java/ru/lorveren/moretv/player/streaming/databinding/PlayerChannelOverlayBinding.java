/*
 * Gives typed access to the views of the player_channel_overlay layout: a FrameLayout root plus 21
 * public fields. Of these, containerWrapper is the root itself and the other 20 are looked up by
 * id. Both inflate methods end in bind, which builds the object only once every lookup succeeds,
 * so no field is null afterwards. It shares play, pause, repeat, quality, time bar, position,
 * duration and top-control views with PlayerChannelFullscreenOverlayBinding. It uses a single
 * fitFillBtn instead of separate fit and fill buttons and adds anchor, closeDownBtn, fullScreenBtn
 * and imageView4.
 */
package ru.lorveren.moretv.player.streaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ru.lorveren.moretv.player.streaming.R;

public final class PlayerChannelOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id and callers get only
   * View methods.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView closeDownBtn;

  /**
   * bind assigns the root here without a lookup, so this field and getRoot return one and the same
   * object.
   */
  @NonNull
  public final FrameLayout containerWrapper;

  @NonNull
  public final DefaultTimeBar defaultTimeBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fitFillBtn;

  @NonNull
  public final FrameLayout frameFitFill;

  @NonNull
  public final FrameLayout framePlayPause;

  @NonNull
  public final FrameLayout frameRepeat;

  @NonNull
  public final ImageView fullScreenBtn;

  /**
   * Being a ConstraintLayout Group, its visibility setting carries over to the views it references
   * in the layout.
   */
  @NonNull
  public final Group groupHideOverlay;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView myTextView;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityBtn;

  @NonNull
  public final ImageView repeatBtn;

  @NonNull
  public final ConstraintLayout streamingOverlayContainer;

  @NonNull
  public final LinearLayout topControls;

  /**
   * Reached only from bind once all 20 lookups succeed. Parameters are matched by position and
   * many share ImageView or FrameLayout types, so a reordering would compile yet assign the wrong
   * views.
   */
  private PlayerChannelOverlayBinding(@NonNull FrameLayout rootView, @NonNull View anchor,
      @NonNull ImageView closeDownBtn, @NonNull FrameLayout containerWrapper,
      @NonNull DefaultTimeBar defaultTimeBar, @NonNull TextView durationText,
      @NonNull ImageView fitFillBtn, @NonNull FrameLayout frameFitFill,
      @NonNull FrameLayout framePlayPause, @NonNull FrameLayout frameRepeat,
      @NonNull ImageView fullScreenBtn, @NonNull Group groupHideOverlay,
      @NonNull ImageView imageView4, @NonNull ProgressBar loadProgress,
      @NonNull TextView myTextView, @NonNull ImageView pauseBtn, @NonNull ImageView playBtn,
      @NonNull TextView position, @NonNull ImageView qualityBtn, @NonNull ImageView repeatBtn,
      @NonNull ConstraintLayout streamingOverlayContainer, @NonNull LinearLayout topControls) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.closeDownBtn = closeDownBtn;
    this.containerWrapper = containerWrapper;
    this.defaultTimeBar = defaultTimeBar;
    this.durationText = durationText;
    this.fitFillBtn = fitFillBtn;
    this.frameFitFill = frameFitFill;
    this.framePlayPause = framePlayPause;
    this.frameRepeat = frameRepeat;
    this.fullScreenBtn = fullScreenBtn;
    this.groupHideOverlay = groupHideOverlay;
    this.imageView4 = imageView4;
    this.loadProgress = loadProgress;
    this.myTextView = myTextView;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.position = position;
    this.qualityBtn = qualityBtn;
    this.repeatBtn = repeatBtn;
    this.streamingOverlayContainer = streamingOverlayContainer;
    this.topControls = topControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params, while the false flag
    // keeps it from attaching; attaching happens below only on request.
    View root = inflater.inflate(R.layout.player_channel_overlay, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.anchor;
      // Lookups go in alphabetical field order, and only the first missing one is reported: if
      // anchor and topControls are both absent, the message names anchor.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.closeDownBtn;
      ImageView closeDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeDownBtn == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a FrameLayout. This runs after
      // the anchor and closeDownBtn lookups and before the rest.
      FrameLayout containerWrapper = (FrameLayout) rootView;

      id = R.id.defaultTimeBar;
      // The result of the generic findChildViewById is checked against DefaultTimeBar here, so a
      // wrong view class under this id throws ClassCastException instead of breaking out.
      DefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.fitFillBtn;
      ImageView fitFillBtn = ViewBindings.findChildViewById(rootView, id);
      if (fitFillBtn == null) {
        break missingId;
      }

      id = R.id.frameFitFill;
      FrameLayout frameFitFill = ViewBindings.findChildViewById(rootView, id);
      if (frameFitFill == null) {
        break missingId;
      }

      id = R.id.framePlayPause;
      FrameLayout framePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (framePlayPause == null) {
        break missingId;
      }

      id = R.id.frameRepeat;
      FrameLayout frameRepeat = ViewBindings.findChildViewById(rootView, id);
      if (frameRepeat == null) {
        break missingId;
      }

      id = R.id.fullScreenBtn;
      ImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
        break missingId;
      }

      id = R.id.groupHideOverlay;
      Group groupHideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupHideOverlay == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.myTextView;
      TextView myTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.pauseBtn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.qualityBtn;
      ImageView qualityBtn = ViewBindings.findChildViewById(rootView, id);
      if (qualityBtn == null) {
        break missingId;
      }

      id = R.id.repeatBtn;
      ImageView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.streamingOverlayContainer;
      ConstraintLayout streamingOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamingOverlayContainer == null) {
        break missingId;
      }

      id = R.id.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // The same root already passed the FrameLayout cast for containerWrapper, so this cast
      // succeeds.
      return new PlayerChannelOverlayBinding((FrameLayout) rootView, anchor, closeDownBtn,
          containerWrapper, defaultTimeBar, durationText, fitFillBtn, frameFitFill, framePlayPause,
          frameRepeat, fullScreenBtn, groupHideOverlay, imageView4, loadProgress, myTextView,
          pauseBtn, playBtn, position, qualityBtn, repeatBtn, streamingOverlayContainer,
          topControls);
    }
    // id holds the lookup that broke out; its resource name goes into the message. For example, a
    // layout without topControls reports topControls' resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
