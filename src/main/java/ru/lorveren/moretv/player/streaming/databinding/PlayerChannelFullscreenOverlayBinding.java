/*
 * Gives typed access to the views of the player_channel_fullscreen_overlay layout: a FrameLayout
 * root plus 26 public fields, one of which, containerWrapper, is that same root. Both inflate
 * methods end in bind, which casts the root, looks up the other 25 views in turn, and builds the
 * object only if every one is found. As a result, no field is ever null. Compared with
 * PlayerChannelOverlayBinding, this layout adds allSeries, separate filBtn and fitBtn,
 * minifyScreenBtn, nameText, subNameText, redPoint, assetsContainer and test, and lacks anchor,
 * closeDownBtn, fullScreenBtn and imageView4.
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

public final class PlayerChannelFullscreenOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView allSeries;

  @NonNull
  public final FrameLayout assetsContainer;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout containerWrapper;

  @NonNull
  public final DefaultTimeBar defaultTimeBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView filBtn;

  @NonNull
  public final ImageView fitBtn;

  @NonNull
  public final FrameLayout frameAllSeries;

  @NonNull
  public final FrameLayout frameFitFill;

  @NonNull
  public final FrameLayout framePlayPause;

  @NonNull
  public final FrameLayout frameRepeat;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group groupHideOverlay;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ImageView minifyScreenBtn;

  @NonNull
  public final TextView myTextView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityBtn;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final ImageView repeatBtn;

  @NonNull
  public final ConstraintLayout streamingOverlayContainer;

  @NonNull
  public final TextView subNameText;

  /**
   * Typed as plain View, so any view type under this id satisfies the lookup, and callers get only
   * View methods.
   */
  @NonNull
  public final View test;

  @NonNull
  public final LinearLayout topControls;

  /**
   * Reached only from bind after all 25 lookups succeed. Arguments are matched by position, and
   * many share a type (nine FrameLayout-or-ImageView pairs alone), so reordering them would still
   * compile but would wire the wrong views to fields.
   */
  private PlayerChannelFullscreenOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView allSeries, @NonNull FrameLayout assetsContainer,
      @NonNull FrameLayout containerWrapper, @NonNull DefaultTimeBar defaultTimeBar,
      @NonNull TextView durationText, @NonNull ImageView filBtn, @NonNull ImageView fitBtn,
      @NonNull FrameLayout frameAllSeries, @NonNull FrameLayout frameFitFill,
      @NonNull FrameLayout framePlayPause, @NonNull FrameLayout frameRepeat,
      @NonNull Group groupHideOverlay, @NonNull ProgressBar loadProgress,
      @NonNull ImageView minifyScreenBtn, @NonNull TextView myTextView, @NonNull TextView nameText,
      @NonNull ImageView pauseBtn, @NonNull ImageView playBtn, @NonNull TextView position,
      @NonNull ImageView qualityBtn, @NonNull ImageView redPoint, @NonNull ImageView repeatBtn,
      @NonNull ConstraintLayout streamingOverlayContainer, @NonNull TextView subNameText,
      @NonNull View test, @NonNull LinearLayout topControls) {
    this.rootView = rootView;
    this.allSeries = allSeries;
    this.assetsContainer = assetsContainer;
    this.containerWrapper = containerWrapper;
    this.defaultTimeBar = defaultTimeBar;
    this.durationText = durationText;
    this.filBtn = filBtn;
    this.fitBtn = fitBtn;
    this.frameAllSeries = frameAllSeries;
    this.frameFitFill = frameFitFill;
    this.framePlayPause = framePlayPause;
    this.frameRepeat = frameRepeat;
    this.groupHideOverlay = groupHideOverlay;
    this.loadProgress = loadProgress;
    this.minifyScreenBtn = minifyScreenBtn;
    this.myTextView = myTextView;
    this.nameText = nameText;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.position = position;
    this.qualityBtn = qualityBtn;
    this.redPoint = redPoint;
    this.repeatBtn = repeatBtn;
    this.streamingOverlayContainer = streamingOverlayContainer;
    this.subNameText = subNameText;
    this.test = test;
    this.topControls = topControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerChannelFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerChannelFullscreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the inflater never attaches here,
    // even when attachToParent is true.
    View root = inflater.inflate(R.layout.player_channel_fullscreen_overlay, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerChannelFullscreenOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.allSeries;
      // Lookups run in alphabetical order of field name. When several views are missing, the first
      // in that order is reported: with both allSeries and test absent, the message names
      // allSeries.
      ImageView allSeries = ViewBindings.findChildViewById(rootView, id);
      if (allSeries == null) {
        break missingId;
      }

      id = R.id.assetsContainer;
      FrameLayout assetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetsContainer == null) {
        break missingId;
      }

      // The wrapper is the root itself, so a root that is not a FrameLayout throws
      // ClassCastException here. That happens only after allSeries and assetsContainer were found,
      // and before any later lookup runs.
      FrameLayout containerWrapper = (FrameLayout) rootView;

      id = R.id.defaultTimeBar;
      // findChildViewById returns a generic type, so the check against DefaultTimeBar happens at
      // this assignment. A view of another class under this id throws ClassCastException rather
      // than reaching the null branch.
      DefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.filBtn;
      ImageView filBtn = ViewBindings.findChildViewById(rootView, id);
      if (filBtn == null) {
        break missingId;
      }

      id = R.id.fitBtn;
      ImageView fitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fitBtn == null) {
        break missingId;
      }

      id = R.id.frameAllSeries;
      FrameLayout frameAllSeries = ViewBindings.findChildViewById(rootView, id);
      if (frameAllSeries == null) {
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

      id = R.id.groupHideOverlay;
      // The Group is looked up like any other child, so it must carry this id in the layout even
      // though it draws nothing.
      Group groupHideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupHideOverlay == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.minifyScreenBtn;
      ImageView minifyScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (minifyScreenBtn == null) {
        break missingId;
      }

      id = R.id.myTextView;
      TextView myTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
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

      id = R.id.redPoint;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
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

      id = R.id.subNameText;
      TextView subNameText = ViewBindings.findChildViewById(rootView, id);
      if (subNameText == null) {
        break missingId;
      }

      id = R.id.test;
      // Because the declared type is View, this lookup can fail only when the id is absent, never
      // on a type mismatch.
      View test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.topControls;
      LinearLayout topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      // The root was already cast to FrameLayout for containerWrapper, so this second cast cannot
      // fail at this point.
      return new PlayerChannelFullscreenOverlayBinding((FrameLayout) rootView, allSeries,
          assetsContainer, containerWrapper, defaultTimeBar, durationText, filBtn, fitBtn,
          frameAllSeries, frameFitFill, framePlayPause, frameRepeat, groupHideOverlay, loadProgress,
          minifyScreenBtn, myTextView, nameText, pauseBtn, playBtn, position, qualityBtn, redPoint,
          repeatBtn, streamingOverlayContainer, subNameText, test, topControls);
    }
    // id holds the value of the lookup that broke out; getResourceName turns that integer into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
