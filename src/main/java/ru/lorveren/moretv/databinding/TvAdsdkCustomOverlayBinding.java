/*
 * Binds the tv_adsdk_custom_overlay layout: a ConstraintLayout root holding a play/pause image, a
 * ProgressBar, a TvSeaTimerBar, three TextViews and two SimpleButton instances, see and skipAd.
 * inflate creates the layout detached, adds it to parent only when asked, and hands the new root
 * to bind. bind takes adSdkControlContainer from the root itself and finds the other nine views by
 * id in a fixed order. It throws with the name of the first view it cannot find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.player.player.TvSeaTimerBar;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class TvAdsdkCustomOverlayBinding implements ViewBinding {
  /**
   * Same object as adSdkControlContainer: both fields point at the layout's top ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id. bind assigns the root here, so this field is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout adSdkControlContainer;

  @NonNull
  public final Group adSdkControlsGroup;

  @NonNull
  public final ImageView adSdkPlayPauseIv;

  @NonNull
  public final ProgressBar adSdkProgress;

  @NonNull
  public final TvSeaTimerBar adSdkTimeBar;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final SimpleButton see;

  @NonNull
  public final SimpleButton skipAd;

  @NonNull
  public final TextView tvDurationTv;

  @NonNull
  public final TextView tvProgressTv;

  private TvAdsdkCustomOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adSdkControlContainer, @NonNull Group adSdkControlsGroup,
      @NonNull ImageView adSdkPlayPauseIv, @NonNull ProgressBar adSdkProgress,
      @NonNull TvSeaTimerBar adSdkTimeBar, @NonNull TextView adsTitle, @NonNull SimpleButton see,
      @NonNull SimpleButton skipAd, @NonNull TextView tvDurationTv, @NonNull TextView tvProgressTv) {
    this.rootView = rootView;
    this.adSdkControlContainer = adSdkControlContainer;
    this.adSdkControlsGroup = adSdkControlsGroup;
    this.adSdkPlayPauseIv = adSdkPlayPauseIv;
    this.adSdkProgress = adSdkProgress;
    this.adSdkTimeBar = adSdkTimeBar;
    this.adsTitle = adsTitle;
    this.see = see;
    this.skipAd = skipAd;
    this.tvDurationTv = tvDurationTv;
    this.tvProgressTv = tvProgressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvAdsdkCustomOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached overlay, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvAdsdkCustomOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added by hand; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.tv_adsdk_custom_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvAdsdkCustomOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container, so no lookup or null check is done for it. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any id is tried.
      ConstraintLayout adSdkControlContainer = (ConstraintLayout) rootView;

      id = R.id.adSdkControlsGroup;
      // Group is a ConstraintLayout helper and is found by id like the views. If it is absent, the
      // throw names adSdkControlsGroup.
      Group adSdkControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (adSdkControlsGroup == null) {
        break missingId;
      }

      id = R.id.adSdkPlayPauseIv;
      ImageView adSdkPlayPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (adSdkPlayPauseIv == null) {
        break missingId;
      }

      id = R.id.adSdkProgress;
      ProgressBar adSdkProgress = ViewBindings.findChildViewById(rootView, id);
      if (adSdkProgress == null) {
        break missingId;
      }

      id = R.id.adSdkTimeBar;
      // A view under this id of another class fails the assignment with ClassCastException rather
      // than reaching the null check.
      TvSeaTimerBar adSdkTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (adSdkTimeBar == null) {
        break missingId;
      }

      id = R.id.adsTitle;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      id = R.id.see;
      SimpleButton see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
        break missingId;
      }

      id = R.id.skipAd;
      SimpleButton skipAd = ViewBindings.findChildViewById(rootView, id);
      if (skipAd == null) {
        break missingId;
      }

      id = R.id.tvDurationTv;
      TextView tvDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTv == null) {
        break missingId;
      }

      id = R.id.tvProgressTv;
      TextView tvProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTv == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as
      // adSdkControlContainer.
      return new TvAdsdkCustomOverlayBinding((ConstraintLayout) rootView, adSdkControlContainer,
          adSdkControlsGroup, adSdkPlayPauseIv, adSdkProgress, adSdkTimeBar, adsTitle, see, skipAd,
          tvDurationTv, tvProgressTv);
    }
    // Example: if skipAd is absent, the six lookups before it succeed and id stays R.id.skipAd.
    // tvDurationTv and tvProgressTv are never looked up, and the message names skipAd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
