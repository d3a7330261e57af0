/*
 * Wraps the view_fake layout, whose FrameLayout root has no child views to bind, so the holder
 * exposes only that root. Both inflate forms end in bind, which only null-checks and casts the
 * root.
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

public final class ViewFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewFakeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFakeBinding bind(@NonNull View rootView) {
    // This null check is the only validation; a root that is not a FrameLayout fails the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFakeBinding((FrameLayout) rootView);
  }
}
