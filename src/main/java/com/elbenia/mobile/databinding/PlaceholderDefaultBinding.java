/*
 * Holds the FrameLayout root of an inflated placeholder_default layout. No child views are bound,
 * so bind only checks the root for null and casts it. inflate builds the tree and passes its root
 * to bind.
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

public final class PlaceholderDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderDefaultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDefaultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the view is a FrameLayout, so bind must get the
    // layout's root, not its parent or a child.
    return new PlaceholderDefaultBinding((FrameLayout) rootView);
  }
}
