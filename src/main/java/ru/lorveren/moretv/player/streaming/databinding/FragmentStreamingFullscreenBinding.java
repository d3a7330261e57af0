/*
 * Gives typed access to the views of the fragment_streaming_fullscreen layout: its
 * ConstraintLayout root, the full-screen overlay view and the FrameLayout player area. Both
 * inflate methods end in bind, and callers may also call bind on a view they inflated themselves.
 * bind resolves both children before building the object and throws if either is absent, so a
 * returned instance never holds a null view.
 */
package ru.lorveren.moretv.player.streaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.player.streaming.R;
import ru.lorveren.moretv.player.streaming.presentation.view.PlayerChannelFullScreenOverlayView;

public final class FragmentStreamingFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerChannelFullScreenOverlayView playerLayerOverlay;

  @NonNull
  public final FrameLayout playerLayerView;

  /**
   * Private, so instances come only from bind, and only after both lookups have succeeded.
   */
  private FragmentStreamingFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerChannelFullScreenOverlayView playerLayerOverlay,
      @NonNull FrameLayout playerLayerView) {
    this.rootView = rootView;
    this.playerLayerOverlay = playerLayerOverlay;
    this.playerLayerView = playerLayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_streaming_fullscreen, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.playerLayerOverlay;
      PlayerChannelFullScreenOverlayView playerLayerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerLayerOverlay == null) {
        break missingId;
      }

      id = R.id.playerLayerView;
      FrameLayout playerLayerView = ViewBindings.findChildViewById(rootView, id);
      if (playerLayerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentStreamingFullscreenBinding((ConstraintLayout) rootView, playerLayerOverlay,
          playerLayerView);
    }
    // id still holds the lookup that failed, so when only playerLayerView is missing, the message
    // names playerLayerView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
