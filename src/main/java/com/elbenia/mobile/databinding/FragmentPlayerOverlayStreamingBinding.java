/*
 * Unlike plain container roots, the root here is a StreamingOverlayRootView, and getRoot returns
 * that type so callers can use it without casting. inflate loads the layout and adds it to a
 * parent only on request. It then passes the root to bind, which resolves fourteen children in a
 * fixed order and stops at the first absent one. The root and the fourteen view fields are the
 * only state, each set once in the constructor and never reassigned.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import ru.lorveren.moretv.modules.player.player.streaming.StreamingOverlayRootView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Typed handles to the views of fragment_player_overlay_streaming. The child views the overlay
 * reads are required and found by id beneath the root.
 */
public final class FragmentPlayerOverlayStreamingBinding implements ViewBinding {
  /**
   * Held as the custom root type so getRoot can return it directly; bind performs the single cast
   * when building the object.
   */
  @NonNull
  private final StreamingOverlayRootView rootView;

  /**
   * Holds the seek bar reference only; the binding attaches no listener and sets no position on
   * it.
   */
  @NonNull
  public final DefaultTimeBar defaultTimeBar;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView filBtn;

  @NonNull
  public final ImageView fitBtn;

  @NonNull
  public final ImageView fullScreenBtn;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ImageView minifyScreenBtn;

  @NonNull
  public final TextView nameText;

  /**
   * pauseBtn and playBtn are independent views, and the binding does not decide which one is
   * shown.
   */
  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView qualityBtn;

  /**
   * A container inside the custom root; its children are still found from the root, because the
   * lookup searches every child subtree.
   */
  @NonNull
  public final ConstraintLayout streamingOverlayContainer;

  @NonNull
  public final TextView subNameText;

  private FragmentPlayerOverlayStreamingBinding(@NonNull StreamingOverlayRootView rootView,
      @NonNull DefaultTimeBar defaultTimeBar, @NonNull TextView durationText,
      @NonNull ImageView filBtn, @NonNull ImageView fitBtn, @NonNull ImageView fullScreenBtn,
      @NonNull ProgressBar loadProgress, @NonNull ImageView minifyScreenBtn,
      @NonNull TextView nameText, @NonNull ImageView pauseBtn, @NonNull ImageView playBtn,
      @NonNull TextView position, @NonNull ImageView qualityBtn,
      @NonNull ConstraintLayout streamingOverlayContainer, @NonNull TextView subNameText) {
    this.rootView = rootView;
    this.defaultTimeBar = defaultTimeBar;
    this.durationText = durationText;
    this.filBtn = filBtn;
    this.fitBtn = fitBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.loadProgress = loadProgress;
    this.minifyScreenBtn = minifyScreenBtn;
    this.nameText = nameText;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.position = position;
    this.qualityBtn = qualityBtn;
    this.streamingOverlayContainer = streamingOverlayContainer;
    this.subNameText = subNameText;
  }

  /**
   * A covariant override: ViewBinding declares getRoot as returning View, and this narrows it to
   * the custom root class.
   */
  @Override
  @NonNull
  public StreamingOverlayRootView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params; pass the container
    // through the three-argument form when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params here; attaching is left to addView so
    // that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.fragment_player_overlay_streaming, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so at a break id is the view being sought; for
      // example, if the first thirteen resolve and subNameText does not, the message names
      // subNameText.
      id = R.id.defaultTimeBar;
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

      id = R.id.fullScreenBtn;
      ImageView fullScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenBtn == null) {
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

      // The cast requires the layout root to be a StreamingOverlayRootView; a different root type
      // throws ClassCastException only after all fourteen lookups have succeeded.
      return new FragmentPlayerOverlayStreamingBinding((StreamingOverlayRootView) rootView,
          defaultTimeBar, durationText, filBtn, fitBtn, fullScreenBtn, loadProgress,
          minifyScreenBtn, nameText, pauseBtn, playBtn, position, qualityBtn,
          streamingOverlayContainer, subNameText);
    }
    // Reached only by a break, so id is always one of the fourteen ids assigned above; an id the
    // resources cannot name throws Resources.NotFoundException before the NullPointerException is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
