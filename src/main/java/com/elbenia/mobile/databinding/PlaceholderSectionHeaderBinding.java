/*
 * Holds the FrameLayout root of an inflated placeholder_section_header layout and keeps no child
 * references. inflate creates the tree and passes its root to bind, which rejects null and casts
 * it before constructing the wrapper.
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

public final class PlaceholderSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderSectionHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not the parent, because attach is false. Attaching happens
    // afterwards through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderSectionHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new PlaceholderSectionHeaderBinding((FrameLayout) rootView);
  }
}
