/*
 * Binds the view_fullscreen layout, a ConstraintLayout root holding a player frame and a network
 * status view. The no-parent inflate defers to the three-argument form, which inflates the layout
 * detached, attaches it to parent only when asked and then calls bind. bind reuses the root as
 * contentLayout and looks up only the player frame and the status view, throwing with the first
 * absent ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.player.ui.PlayerNetworkStatusView;

public final class ViewFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object as the root; bind assigns it from the root view and never looks
   * it up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout fullscreenPlayer;

  @NonNull
  public final PlayerNetworkStatusView networkStatusView;

  private ViewFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout fullscreenPlayer,
      @NonNull PlayerNetworkStatusView networkStatusView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fullscreenPlayer = fullscreenPlayer;
    this.networkStatusView = networkStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fullscreen, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFullscreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      // No ID lookup occurs here, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.fullscreenPlayer;
      FrameLayout fullscreenPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayer == null) {
        break missingId;
      }

      id = R.id.networkStatusView;
      PlayerNetworkStatusView networkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusView == null) {
        break missingId;
      }

      return new ViewFullscreenBinding((ConstraintLayout) rootView, contentLayout, fullscreenPlayer,
          networkStatusView);
    }
    // Only fullscreenPlayer or networkStatusView can be named here, because the contentLayout step
    // never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
