/*
 * Holds typed references to the streaming screen layout. Under a ConstraintLayout root it has a
 * player container, a portrait overlay view, a divider view, a TabLayout and a ViewPager. The
 * inflate overloads build the layout and hand the root to bind. bind finds each required child by
 * ID and throws a NullPointerException that names the first ID it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.elbenia.mobile.R;
import com.google.android.material.tabs.TabLayout;

import ru.lorveren.moretv.player.streaming.presentation.view.PlayerChannelPortraitOverlayView;

public final class FragmentStreamingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View delimiter;

  @NonNull
  public final PlayerChannelPortraitOverlayView playerLayerOverlay;

  @NonNull
  public final FrameLayout playerLayerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentStreamingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View delimiter, @NonNull PlayerChannelPortraitOverlayView playerLayerOverlay,
      @NonNull FrameLayout playerLayerView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.playerLayerOverlay = playerLayerOverlay;
    this.playerLayerView = playerLayerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root joins parent only through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_streaming_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that breaking out leaves it holding the missing view's ID.
    // If delimiter is found but playerLayerOverlay is not, the message names playerLayerOverlay.
    missingId: {
      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new FragmentStreamingScreenBinding((ConstraintLayout) rootView, delimiter,
          playerLayerOverlay, playerLayerView, tabLayout, viewPager);
    }
    // The numeric ID is converted to its resource name so the exception message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
