/*
 * Holds typed references to the fifteen views of the player_overlay_tv_channel layout, among them
 * nextChannel, prevChannel, ivPlay, ivPause, loadProgress and defaultTimeBar. Unlike a detached
 * layout, its views are inflated straight into a caller's parent, and that parent becomes the
 * binding's root. bind looks the ids up in a fixed order and stops at the first view it cannot
 * find. It then throws with that view's resource name, so a binding is only built when every field
 * is non-null.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class PlayerOverlayTvChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearProgressIndicator defaultTimeBar;

  @NonNull
  public final FrameLayout framePlayPause;

  @NonNull
  public final Group groupHideOverlay;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final ImageView nextChannel;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final ImageView prevChannel;

  @NonNull
  public final AppCompatImageView redPoint;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final SimpleButton tvSchedule;

  @NonNull
  public final AppCompatTextView tvScheduleItemSubtitle;

  @NonNull
  public final AppCompatTextView tvScheduleItemTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private PlayerOverlayTvChannelBinding(@NonNull View rootView,
      @NonNull LinearProgressIndicator defaultTimeBar, @NonNull FrameLayout framePlayPause,
      @NonNull Group groupHideOverlay, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ProgressBar loadProgress, @NonNull ImageView nextChannel,
      @NonNull View overlayBackground, @NonNull ImageView prevChannel,
      @NonNull AppCompatImageView redPoint, @NonNull TextView tvLive,
      @NonNull AppCompatTextView tvPosition, @NonNull SimpleButton tvSchedule,
      @NonNull AppCompatTextView tvScheduleItemSubtitle,
      @NonNull AppCompatTextView tvScheduleItemTitle) {
    this.rootView = rootView;
    this.defaultTimeBar = defaultTimeBar;
    this.framePlayPause = framePlayPause;
    this.groupHideOverlay = groupHideOverlay;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.loadProgress = loadProgress;
    this.nextChannel = nextChannel;
    this.overlayBackground = overlayBackground;
    this.prevChannel = prevChannel;
    this.redPoint = redPoint;
    this.tvLive = tvLive;
    this.tvPosition = tvPosition;
    this.tvSchedule = tvSchedule;
    this.tvScheduleItemSubtitle = tvScheduleItemSubtitle;
    this.tvScheduleItemTitle = tvScheduleItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the layout's views are always added to parent, so parent must not be
   * null.
   */
  @NonNull
  public static PlayerOverlayTvChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, LayoutInflater attaches the inflated views to parent. The
    // return value is not kept because bind searches parent directly.
    inflater.inflate(R.layout.player_overlay_tv_channel, parent);
    // Binds against parent itself, so getRoot returns the caller's container rather than a view
    // created here.
    return bind(parent);
  }

  @NonNull
  public static PlayerOverlayTvChannelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When the labeled block is left early, it still names
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.defaultTimeBar;
      // findChildViewById searches beneath rootView. The result is assigned to the declared type,
      // so a view of another class under this id fails with ClassCastException instead of reaching
      // the null check.
      LinearProgressIndicator defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.framePlayPause;
      FrameLayout framePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (framePlayPause == null) {
        break missingId;
      }

      id = R.id.groupHideOverlay;
      Group groupHideOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupHideOverlay == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.nextChannel;
      ImageView nextChannel = ViewBindings.findChildViewById(rootView, id);
      if (nextChannel == null) {
        break missingId;
      }

      id = R.id.overlayBackground;
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.prevChannel;
      ImageView prevChannel = ViewBindings.findChildViewById(rootView, id);
      if (prevChannel == null) {
        break missingId;
      }

      id = R.id.redPoint;
      AppCompatImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      SimpleButton tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvScheduleItemSubtitle;
      AppCompatTextView tvScheduleItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tvScheduleItemTitle;
      AppCompatTextView tvScheduleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleItemTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, in the order above.
      return new PlayerOverlayTvChannelBinding(rootView, defaultTimeBar, framePlayPause,
          groupHideOverlay, ivPause, ivPlay, loadProgress, nextChannel, overlayBackground,
          prevChannel, redPoint, tvLive, tvPosition, tvSchedule, tvScheduleItemSubtitle,
          tvScheduleItemTitle);
    }
    // Example: if ivPlay is absent, the four lookups before it succeed and id still equals
    // R.id.ivPlay. getResourceName then yields its package:type/entry name, which ends the
    // message, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
