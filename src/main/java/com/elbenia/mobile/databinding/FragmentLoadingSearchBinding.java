/*
 * Wraps a layout whose root is a FrameLayout and binds none of its children, so the binding
 * exposes only that root. inflate creates the layout detached and can add it to a parent, while
 * bind just checks and casts the view it is given.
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

public final class FragmentLoadingSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLoadingSearchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingSearchBinding bind(@NonNull View rootView) {
    // There are no child lookups that would touch rootView first, so a null root is caught here
    // and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a FrameLayout.
    return new FragmentLoadingSearchBinding((FrameLayout) rootView);
  }
}
