/*
 * Binds the valvoro_control layout to typed fields: the root is a LiveStreamControlsView, and
 * eight child views are looked up by id beneath it. Callers either use an inflate overload, which
 * builds the tree and then calls bind, or call bind on a tree inflated elsewhere. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * A binding therefore exists only when all eight children are present.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView;

/**
 * Control buttons of a media stream.
 */
public final class ValvoroControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as liveStreamControls, because bind passes the one
   * root view for both constructor arguments.
   */
  @NonNull
  private final LiveStreamControlsView rootView;

  /**
   * Holds the root itself, not a looked-up child; bind casts the root once and stores it here and
   * in rootView.
   */
  @NonNull
  public final LiveStreamControlsView liveStreamControls;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final FrameLayout programTitlePanel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton qualityButton;

  @NonNull
  public final FrameLayout seekBarPanel;

  @NonNull
  public final Button subtitlesButton;

  private ValvoroControlBinding(@NonNull LiveStreamControlsView rootView,
      @NonNull LiveStreamControlsView liveStreamControls, @NonNull ImageButton pauseButton,
      @NonNull ImageButton playButton, @NonNull TextView programTitle,
      @NonNull FrameLayout programTitlePanel, @NonNull ProgressBar progressBar,
      @NonNull ImageButton qualityButton, @NonNull FrameLayout seekBarPanel,
      @NonNull Button subtitlesButton) {
    this.rootView = rootView;
    this.liveStreamControls = liveStreamControls;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.programTitle = programTitle;
    this.programTitlePanel = programTitlePanel;
    this.progressBar = progressBar;
    this.qualityButton = qualityButton;
    this.seekBarPanel = seekBarPanel;
    this.subtitlesButton = subtitlesButton;
  }

  @Override
  @NonNull
  public LiveStreamControlsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ValvoroControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoroControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent while leaving the view detached. Attaching is done separately below.
    View root = inflater.inflate(R.layout.valvoro_control, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ValvoroControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of any other type therefore fails with
      // ClassCastException rather than with the missing-view message.
      LiveStreamControlsView liveStreamControls = (LiveStreamControlsView) rootView;
      // Ids are checked in this order. For example, if both play_button and qualityButton are
      // absent, the exception names play_button, because its check comes first.
      id = R.id.pause_button;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.program_title_panel;
      FrameLayout programTitlePanel = ViewBindings.findChildViewById(rootView, id);
      if (programTitlePanel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      ImageButton qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.seek_bar_panel;
      FrameLayout seekBarPanel = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPanel == null) {
        break missingId;
      }

      id = R.id.subtitlesButton;
      Button subtitlesButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesButton == null) {
        break missingId;
      }

      return new ValvoroControlBinding((LiveStreamControlsView) rootView, liveStreamControls,
          pauseButton, playButton, programTitle, programTitlePanel, progressBar, qualityButton,
          seekBarPanel, subtitlesButton);
    }
    // Reached only through a break. At that point id still holds the last id tried, which is the
    // one whose lookup returned null, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
