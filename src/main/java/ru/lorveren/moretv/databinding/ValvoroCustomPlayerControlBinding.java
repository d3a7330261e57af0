/*
 * Gives typed access to the views of the valvoro_custom_player_control layout: the playback
 * buttons, the title text and its panel, the progress bar, the seek bar panel and the quality and
 * subtitles buttons. The inflate overloads create the view tree and pass it to bind. bind can also
 * wrap a root inflated elsewhere. bind looks up each required view in a fixed order and either
 * returns a binding whose fields are final or throws, naming the first view it could not find.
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
 * Binds the valvoro_custom_player_control layout; its root must be a LiveStreamControlsView, and
 * the eight child views are all required.
 */
public final class ValvoroCustomPlayerControlBinding implements ViewBinding {
  /**
   * Refers to the same instance as liveStreamControls; getRoot returns it already typed as
   * LiveStreamControlsView.
   */
  @NonNull
  private final LiveStreamControlsView rootView;

  /**
   * Set from a cast of the root in bind, not from a descendant search.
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

  private ValvoroCustomPlayerControlBinding(@NonNull LiveStreamControlsView rootView,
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
  public static ValvoroCustomPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and no attachment; the caller adds getRoot() to the
    // hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValvoroCustomPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root rather than parent. A non-null parent is
    // still used to create the root's layout params.
    View root = inflater.inflate(R.layout.valvoro_custom_player_control, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValvoroCustomPlayerControlBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; the labelled block breaks out with id still naming
    // the view that came back null.
    int id;
    missingId: {
      // The root itself must be a LiveStreamControlsView; otherwise this cast throws
      // ClassCastException before any child view is checked.
      LiveStreamControlsView liveStreamControls = (LiveStreamControlsView) rootView;

      // Assigning id ahead of the lookup means each null check can break without setting it again.
      id = R.id.pause_button;
      // Returns null when no descendant of the root has this id.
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

      // Only reachable when every lookup above succeeded. The root is cast again for the rootView
      // parameter, so both root fields hold one object.
      return new ValvoroCustomPlayerControlBinding((LiveStreamControlsView) rootView,
          liveStreamControls, pauseButton, playButton, programTitle, programTitlePanel, progressBar,
          qualityButton, seekBarPanel, subtitlesButton);
    }
    // Converts the failing id into its full resource name, such as one ending in id/qualityButton
    // when the first five lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException whose message carries that name, so no binding with a
    // missing view is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
