/*
 * Wraps the inflated VOD player overlay layout and gives callers typed references to its views, so
 * they need no repeated id lookups. Both inflate overloads end in bind, and a caller can also pass
 * an already inflated root straight to bind. bind resolves every view once. It throws an exception
 * naming the first required view it cannot find, and it leaves the optional views null. The root
 * must be a VodOverlayRootView, which both getRoot and clickHolder return.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.player.OverlayOptionView;
import ru.lorveren.moretv.modules.player.player.vod.VodOverlayRootView;
import ru.lorveren.moretv.ui.customview.ControlView;

public final class FragmentPlayerOverlayVodBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The same object is also exposed publicly as clickHolder.
   */
  @NonNull
  private final VodOverlayRootView rootView;

  @NonNull
  public final ConstraintLayout autoSwitchOverlay;

  @NonNull
  public final ConstraintLayout autoSwitchView;

  @NonNull
  public final ControlView brightControl;

  @NonNull
  public final ConstraintLayout brightVolumeControlsContainer;

  @NonNull
  public final Button btnRestartWatching;

  /**
   * Nullable because bind looks this view up without a required check, so it is null whenever the
   * inflated layout has no view with that id. The same holds for subscriptionBtn,
   * subscriptionBtnLayout and vVideoSize.
   */
  @Nullable
  public final TextView btnSearchAgain;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final VodOverlayRootView clickHolder;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final LinearLayout llContinueWatching;

  @NonNull
  public final OverlayOptionView optionContainer;

  @NonNull
  public final View overlayBack;

  @NonNull
  public final ConstraintLayout playTimeBack;

  @NonNull
  public final ConstraintLayout splashScreenLayout;

  @Nullable
  public final Button subscriptionBtn;

  @Nullable
  public final LinearLayout subscriptionBtnLayout;

  @NonNull
  public final View topControls;

  @NonNull
  public final TextView tvRestartWatchingText;

  @Nullable
  public final View vVideoSize;

  @NonNull
  public final ControlView volumeControl;

  /**
   * Private, so every instance comes from bind, which has already null-checked each required view.
   */
  private FragmentPlayerOverlayVodBinding(@NonNull VodOverlayRootView rootView,
      @NonNull ConstraintLayout autoSwitchOverlay, @NonNull ConstraintLayout autoSwitchView,
      @NonNull ControlView brightControl,
      @NonNull ConstraintLayout brightVolumeControlsContainer, @NonNull Button btnRestartWatching,
      @Nullable TextView btnSearchAgain, @NonNull VodOverlayRootView clickHolder,
      @NonNull ConstraintLayout controlsContainer, @NonNull LinearLayout llContinueWatching,
      @NonNull OverlayOptionView optionContainer, @NonNull View overlayBack,
      @NonNull ConstraintLayout playTimeBack, @NonNull ConstraintLayout splashScreenLayout,
      @Nullable Button subscriptionBtn, @Nullable LinearLayout subscriptionBtnLayout,
      @NonNull View topControls, @NonNull TextView tvRestartWatchingText, @Nullable View vVideoSize,
      @NonNull ControlView volumeControl) {
    this.rootView = rootView;
    this.autoSwitchOverlay = autoSwitchOverlay;
    this.autoSwitchView = autoSwitchView;
    this.brightControl = brightControl;
    this.brightVolumeControlsContainer = brightVolumeControlsContainer;
    this.btnRestartWatching = btnRestartWatching;
    this.btnSearchAgain = btnSearchAgain;
    this.clickHolder = clickHolder;
    this.controlsContainer = controlsContainer;
    this.llContinueWatching = llContinueWatching;
    this.optionContainer = optionContainer;
    this.overlayBack = overlayBack;
    this.playTimeBack = playTimeBack;
    this.splashScreenLayout = splashScreenLayout;
    this.subscriptionBtn = subscriptionBtn;
    this.subscriptionBtnLayout = subscriptionBtnLayout;
    this.topControls = topControls;
    this.tvRestartWatchingText = tvRestartWatchingText;
    this.vVideoSize = vVideoSize;
    this.volumeControl = volumeControl;
  }

  @Override
  @NonNull
  public VodOverlayRootView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container and is not
   * attached anywhere; the caller adds it wherever it belongs.
   */
  @NonNull
  public static FragmentPlayerOverlayVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params come from it, but never lets the inflater
   * attach. Attachment, when asked for, is a separate addView call, and parent must then be
   * non-null or that call throws a NullPointerException. Either way the result goes through bind,
   * so a layout lacking a required view fails here.
   */
  @NonNull
  public static FragmentPlayerOverlayVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player_overlay_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views below rootView in field order and builds the binding. Each required lookup
   * sets id first, so the failure path knows which view was missing. Optional lookups skip that
   * step and never end the block.
   */
  @NonNull
  public static FragmentPlayerOverlayVodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // If autoSwitchOverlay is found but autoSwitchView is not, id still holds R.id.autoSwitchView
    // when the break happens, and none of the later lookups run.
    missingId: {
      id = R.id.autoSwitchOverlay;
      ConstraintLayout autoSwitchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchOverlay == null) {
        break missingId;
      }

      id = R.id.autoSwitchView;
      ConstraintLayout autoSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitchView == null) {
        break missingId;
      }

      id = R.id.brightControl;
      ControlView brightControl = ViewBindings.findChildViewById(rootView, id);
      if (brightControl == null) {
        break missingId;
      }

      id = R.id.brightVolumeControlsContainer;
      ConstraintLayout brightVolumeControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightVolumeControlsContainer == null) {
        break missingId;
      }

      id = R.id.btn_restart_watching;
      Button btnRestartWatching = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartWatching == null) {
        break missingId;
      }

      // Optional: there is no id assignment and no null check, so a missing btn_search_again
      // leaves the field null instead of ending the block.
      TextView btnSearchAgain = ViewBindings.findChildViewById(rootView, R.id.btn_search_again);

      // ViewBindings.findChildViewById searches only the root's descendants, so the root itself is
      // taken by cast. A root of any other type throws ClassCastException here, after the five
      // earlier required lookups have already passed.
      VodOverlayRootView clickHolder = (VodOverlayRootView) rootView;

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.ll_continue_watching;
      LinearLayout llContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (llContinueWatching == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      OverlayOptionView optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.overlayBack;
      View overlayBack = ViewBindings.findChildViewById(rootView, id);
      if (overlayBack == null) {
        break missingId;
      }

      id = R.id.playTimeBack;
      ConstraintLayout playTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (playTimeBack == null) {
        break missingId;
      }

      id = R.id.splashScreenLayout;
      ConstraintLayout splashScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenLayout == null) {
        break missingId;
      }

      // Both subscription views are optional and are looked up the same way as btnSearchAgain.
      Button subscriptionBtn = ViewBindings.findChildViewById(rootView, R.id.subscriptionBtn);

      LinearLayout subscriptionBtnLayout = ViewBindings.findChildViewById(rootView,
          R.id.subscriptionBtnLayout);

      id = R.id.topControls;
      View topControls = ViewBindings.findChildViewById(rootView, id);
      if (topControls == null) {
        break missingId;
      }

      id = R.id.tv_restart_watching_text;
      TextView tvRestartWatchingText = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartWatchingText == null) {
        break missingId;
      }

      // Also optional; it may be null even when every required view is present.
      View vVideoSize = ViewBindings.findChildViewById(rootView, R.id.vVideoSize);

      id = R.id.volumeControl;
      ControlView volumeControl = ViewBindings.findChildViewById(rootView, id);
      if (volumeControl == null) {
        break missingId;
      }

      // Reached only when all 14 required lookups returned a view. Optional fields are passed
      // through as found, null included.
      return new FragmentPlayerOverlayVodBinding((VodOverlayRootView) rootView, autoSwitchOverlay,
          autoSwitchView, brightControl, brightVolumeControlsContainer, btnRestartWatching,
          btnSearchAgain, clickHolder, controlsContainer, llContinueWatching, optionContainer,
          overlayBack, playTimeBack, splashScreenLayout, subscriptionBtn, subscriptionBtnLayout,
          topControls, tvRestartWatchingText, vVideoSize, volumeControl);
    }
    // getResourceName turns the numeric id back into its resource name. For the earlier example,
    // the message names the autoSwitchView entry rather than a bare integer. The method throws
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
