/*
 * Wraps an inflated valvoro_control view tree so callers reach its play, pause, quality and
 * subtitles buttons, title panel, progress bar and seek bar panel through typed final fields
 * instead of repeated lookups. Both inflate methods build the layout and pass its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind resolves every view once and then
 * builds the binding, so the fields never change after construction.
 */
package ru.lorveren.moretv.databinding;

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

import ru.lorveren.moretv.R;
import ru.welsavia.channelone.tv1player.widget.LiveStreamControlsView;

/**
 * Binds the valvoro_control layout, whose root must itself be a LiveStreamControlsView; getRoot
 * returns that typed view.
 */
public final class ValvoroControlBinding implements ViewBinding {
  /**
   * Same object as liveStreamControls, because bind passes the one cast root into both constructor
   * parameters.
   */
  @NonNull
  private final LiveStreamControlsView rootView;

  /**
   * Not found by a child lookup: bind gets it by casting the root view, so it is always the view
   * that getRoot returns.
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
    // Inflates with no parent and leaves the result detached, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoroControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true it would
    // return parent, and bind would then search and cast the wrong view. A non-null parent still
    // supplies the layout params for the root.
    View root = inflater.inflate(R.layout.valvoro_control, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
    // after the layout was already inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoroControlBinding bind(@NonNull View rootView) {
    // Holds the resource id of the view being looked up at the moment, so after a break it names
    // the first view that was missing.
    int id;
    missingId: {
      // Throws ClassCastException right away if the root is not a LiveStreamControlsView, before
      // any child lookup, so that failure never reaches the missing-id message below.
      LiveStreamControlsView liveStreamControls = (LiveStreamControlsView) rootView;

      // Setting id before each lookup is what lets every break below skip its own assignment and
      // still report the right view.
      id = R.id.pause_button;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view carries this id.
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, R.id.pause_button);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, R.id.play_button);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, R.id.program_title);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.program_title_panel;
      FrameLayout programTitlePanel = ViewBindings.findChildViewById(rootView, R.id.program_title_panel);
      if (programTitlePanel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      ImageButton qualityButton = ViewBindings.findChildViewById(rootView, R.id.qualityButton);
      if (qualityButton == null) {
        break missingId;
      }

      id = R.id.seek_bar_panel;
      FrameLayout seekBarPanel = ViewBindings.findChildViewById(rootView, R.id.seek_bar_panel);
      if (seekBarPanel == null) {
        break missingId;
      }

      id = R.id.subtitlesButton;
      Button subtitlesButton = ViewBindings.findChildViewById(rootView, R.id.subtitlesButton);
      if (subtitlesButton == null) {
        break missingId;
      }

      // Reached only after all eight child lookups returned non-null views, which is what lets
      // every field be marked non-null.
      return new ValvoroControlBinding((LiveStreamControlsView) rootView, liveStreamControls,
          pauseButton, playButton, programTitle, programTitlePanel, progressBar, qualityButton,
          seekBarPanel, subtitlesButton);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; for
    // example, if pause_button is found but play_button is not, the name ends in id/play_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a binding with a null field, so a layout that
    // lacks a required view fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
