/*
 * Wraps the FrameLayout root of an inflated placeholder_slider layout, with no bound child views.
 * inflate builds the tree and hands its root to bind. bind checks for null and casts, so the
 * wrapper always holds a FrameLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class PlaceholderSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderSliderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself comes back, with layout parameters from parent.
    // The explicit addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderSliderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a FrameLayout.
    return new PlaceholderSliderBinding((FrameLayout) rootView);
  }
}
