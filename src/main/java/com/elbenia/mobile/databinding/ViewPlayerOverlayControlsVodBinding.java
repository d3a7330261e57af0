/*
 * Gives typed access to the eight control views of a player overlay layout, two of them
 * TapCountingView instances. inflate adds the layout into a required parent and binds from that
 * parent, while bind can also be used on a tree built elsewhere. If any of the eight is absent,
 * bind ends with a NullPointerException naming the first missing one in declaration order, so
 * callers never receive a partial binding.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.player.player.vod.TapCountingView;

public final class ViewPlayerOverlayControlsVodBinding implements ViewBinding {
  /**
   * For inflate, this is the caller's parent, which now contains the overlay views.
   */
  private final View rootView;

  public final TextView backwardText;

  public final FrameLayout centralBtn;

  public final TextView forwardText;

  public final ProgressBar loadProgress;

  public final ImageView pauseBtn;

  public final ImageView playBtn;

  public final TapCountingView skipBackward;

  public final TapCountingView skipForward;

  private ViewPlayerOverlayControlsVodBinding(View rootView, TextView backwardText,
      FrameLayout centralBtn, TextView forwardText, ProgressBar loadProgress, ImageView pauseBtn,
      ImageView playBtn, TapCountingView skipBackward, TapCountingView skipForward) {
    this.rootView = rootView;
    this.backwardText = backwardText;
    this.centralBtn = centralBtn;
    this.forwardText = forwardText;
    this.loadProgress = loadProgress;
    this.pauseBtn = pauseBtn;
    this.playBtn = playBtn;
    this.skipBackward = skipBackward;
    this.skipForward = skipForward;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewPlayerOverlayControlsVodBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked up front because the two-argument inflate call below attaches to parent, and bind
    // would otherwise be handed null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_overlay_controls_vod, parent);
    return bind(parent);
  }

  public static ViewPlayerOverlayControlsVodBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and id is updated before each one, so the message built after
    // the block matches the lookup that returned null.
    missingId: {
      id = R.id.backwardText;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      id = R.id.centralBtn;
      FrameLayout centralBtn = ViewBindings.findChildViewById(rootView, id);
      if (centralBtn == null) {
        break missingId;
      }

      id = R.id.forwardText;
      TextView forwardText = ViewBindings.findChildViewById(rootView, id);
      if (forwardText == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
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

      id = R.id.skipBackward;
      // Declared with the custom TapCountingView type, so a plain view under this ID fails the
      // assignment cast rather than the null check.
      TapCountingView skipBackward = ViewBindings.findChildViewById(rootView, id);
      if (skipBackward == null) {
        break missingId;
      }

      id = R.id.skipForward;
      TapCountingView skipForward = ViewBindings.findChildViewById(rootView, id);
      if (skipForward == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new ViewPlayerOverlayControlsVodBinding(rootView, backwardText, centralBtn,
          forwardText, loadProgress, pauseBtn, playBtn, skipBackward, skipForward);
    }
    // For example, if only playBtn is absent, the first five checks pass and the error names the
    // resource entry of playBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
