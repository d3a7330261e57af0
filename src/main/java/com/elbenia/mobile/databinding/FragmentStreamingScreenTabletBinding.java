/*
 * Wraps the tablet streaming-screen layout so callers get typed references to its views without
 * their own findViewById calls. inflate loads the layout and passes its root to bind, which looks
 * up eight child views by id and stores them in final fields. The constructor is private, so every
 * instance comes from bind, either directly or through inflate. bind either returns a complete
 * object or throws, naming the first id it could not find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.player.streaming.presentation.view.PlayerChannelPortraitOverlayView;

public final class FragmentStreamingScreenTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alsoContainer;

  @NonNull
  public final TextView alsoTitle;

  @NonNull
  public final View delimiter;

  @NonNull
  public final View divider;

  /**
   * Typed as the custom overlay class, so the view under this id must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PlayerChannelPortraitOverlayView playerLayerOverlay;

  @NonNull
  public final FrameLayout playerLayerView;

  @NonNull
  public final FrameLayout tvProgramContainer;

  @NonNull
  public final TextView tvProgramTitle;

  private FragmentStreamingScreenTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alsoContainer, @NonNull TextView alsoTitle, @NonNull View delimiter,
      @NonNull View divider, @NonNull PlayerChannelPortraitOverlayView playerLayerOverlay,
      @NonNull FrameLayout playerLayerView, @NonNull FrameLayout tvProgramContainer,
      @NonNull TextView tvProgramTitle) {
    this.rootView = rootView;
    this.alsoContainer = alsoContainer;
    this.alsoTitle = alsoTitle;
    this.delimiter = delimiter;
    this.divider = divider;
    this.playerLayerOverlay = playerLayerOverlay;
    this.playerLayerView = playerLayerView;
    this.tvProgramContainer = tvProgramContainer;
    this.tvProgramTitle = tvProgramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingScreenTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingScreenTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attach false makes
    // inflate return the layout root itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_streaming_screen_tablet, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingScreenTabletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves the id of the first
    // missing view for the error below; lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.alsoContainer;
      FrameLayout alsoContainer = ViewBindings.findChildViewById(rootView, id);
      if (alsoContainer == null) {
        break missingId;
      }

      id = R.id.alsoTitle;
      TextView alsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsoTitle == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playerLayerOverlay;
      PlayerChannelPortraitOverlayView playerLayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerLayerOverlay == null) {
        break missingId;
      }

      id = R.id.playerLayerView;
      FrameLayout playerLayerView = ViewBindings.findChildViewById(rootView, id);
      if (playerLayerView == null) {
        break missingId;
      }

      id = R.id.tvProgramContainer;
      FrameLayout tvProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramContainer == null) {
        break missingId;
      }

      id = R.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new FragmentStreamingScreenTabletBinding((ConstraintLayout) rootView, alsoContainer,
          alsoTitle, delimiter, divider, playerLayerOverlay, playerLayerView, tvProgramContainer,
          tvProgramTitle);
    }
    // If tvProgramTitle were absent, id would still hold R.id.tvProgramTitle and the message would
    // end with its full resource name in package:id/tvProgramTitle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
