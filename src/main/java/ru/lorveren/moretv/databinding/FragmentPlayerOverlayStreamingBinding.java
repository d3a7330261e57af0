/*
 * Wraps the view tree of R.layout.fragment_player_overlay_streaming in a typed holder with one
 * final field per required view. The inflate overloads build the tree and pass its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up each view by id beneath
 * the root, in a fixed order. It stops at the first view it cannot find and throws a
 * NullPointerException that names it. Otherwise it returns a holder whose fields are all set and
 * never change afterward.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class FragmentPlayerOverlayStreamingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultTimeBar defaultTimeBar;

  @NonNull
  public final Group groupOverlay;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView nextChannel;

  @NonNull
  public final ImageView playPauseIv;

  @NonNull
  public final ImageView prevChannel;

  @NonNull
  public final AppCompatImageView redPoint;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout streamingOverlayContainer;

  @NonNull
  public final TextView subNameText;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final SimpleButton tvSchedule;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private FragmentPlayerOverlayStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTimeBar defaultTimeBar, @NonNull Group groupOverlay,
      @NonNull ProgressBar loadProgress, @NonNull TextView nameText, @NonNull ImageView nextChannel,
      @NonNull ImageView playPauseIv, @NonNull ImageView prevChannel,
      @NonNull AppCompatImageView redPoint,
      @NonNull ConstraintLayout streamingOverlayContainer, @NonNull TextView subNameText,
      @NonNull TextView tvLive, @NonNull TextView tvPosition, @NonNull SimpleButton tvSchedule) {
    this.rootView = rootView;
    this.defaultTimeBar = defaultTimeBar;
    this.groupOverlay = groupOverlay;
    this.loadProgress = loadProgress;
    this.nameText = nameText;
    this.nextChannel = nextChannel;
    this.playPauseIv = playPauseIv;
    this.prevChannel = prevChannel;
    this.redPoint = redPoint;
    this.streamingOverlayContainer = streamingOverlayContainer;
    this.subNameText = subNameText;
    this.tvLive = tvLive;
    this.tvPosition = tvPosition;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(    @NonNull LayoutInflater inflater    ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding inflate(    @NonNull LayoutInflater inflater,     @Nullable ViewGroup parent,     boolean attachToParent    ) {
    // Passes false even when attaching, so the inflater uses parent only to build layout
    // parameters and returns the inflated root rather than parent. Attaching, if asked for,
    // happens on the next line.
    View root = inflater.inflate(R.layout.fragment_player_overlay_streaming, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerOverlayStreamingBinding bind(    @NonNull View rootView    ) {
    // Holds the id of the most recent lookup, so after a break it is the id of the view that was
    // not found.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the
    // exception below. For example, if nameText is absent, the first three lookups succeed, id is
    // R.id.nameText at the break, and the message names that id.
    missingId: {
      id = R.id.defaultTimeBar;
      // findChildViewById searches the root's descendants, not the root itself, so each required
      // view must sit below the root.
      DefaultTimeBar defaultTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultTimeBar == null) {
        break missingId;
      }

      id = R.id.groupOverlay;
      Group groupOverlay = ViewBindings.findChildViewById(rootView, id);
      if (groupOverlay == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nextChannel;
      ImageView nextChannel = ViewBindings.findChildViewById(rootView, id);
      if (nextChannel == null) {
        break missingId;
      }

      id = R.id.playPauseIv;
      ImageView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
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

      // This view is the root itself, taken by a cast because a child search would not match the
      // root. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // first eight lookups have passed.
      ConstraintLayout streamingOverlayContainer = (ConstraintLayout) rootView;

      id = R.id.subNameText;
      TextView subNameText = ViewBindings.findChildViewById(rootView, id);
      if (subNameText == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      SimpleButton tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      // The root is cast again and stored twice, once as rootView and once as
      // streamingOverlayContainer.
      return new FragmentPlayerOverlayStreamingBinding((ConstraintLayout) rootView, defaultTimeBar,
          groupOverlay, loadProgress, nameText, nextChannel, playPauseIv, prevChannel, redPoint,
          streamingOverlayContainer, subNameText, tvLive, tvPosition, tvSchedule);
    }
    // Resolves the numeric id to its full resource name, for example
    // "ru.lorveren.moretv:id/tvLive", so the exception names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always an id that was searched for and not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
