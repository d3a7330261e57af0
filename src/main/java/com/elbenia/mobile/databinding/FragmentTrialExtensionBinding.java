/*
 * Wraps a layout whose root is a FrameLayout with no required children, so binding is just a cast
 * of the root; both fields refer to that same FrameLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentTrialExtensionBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameTrialExtension;

  public FragmentTrialExtensionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameTrialExtension) {
    this.rootView = rootView;
    this.frameTrialExtension = frameTrialExtension;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131558556, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialExtensionBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the only checks are this null test and the cast below, which
    // throws ClassCastException for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameTrialExtension = (FrameLayout) rootView;

    return new FragmentTrialExtensionBinding((FrameLayout) rootView, frameTrialExtension);
  }
}
