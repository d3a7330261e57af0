/*
 * Wraps the disable-autorenew fragment layout, whose root FrameLayout is the only bound view,
 * exposed as both rootView and frameDisableAutoRenew. inflate creates the tree detached, adds it
 * to parent only when asked, and hands the root to bind.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elbenia.mobile.R;

public final class FragmentDisableAutorenewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameDisableAutoRenew;

  public FragmentDisableAutorenewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameDisableAutoRenew) {
    this.rootView = rootView;
    this.frameDisableAutoRenew = frameDisableAutoRenew;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableAutorenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_disable_autorenew, parent, false);
    // The root is added to parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisableAutorenewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the argument. A root that is not
    // a FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout frameDisableAutoRenew = (FrameLayout) rootView;

    return new FragmentDisableAutorenewBinding((FrameLayout) rootView, frameDisableAutoRenew);
  }
}
