/*
 * Binds the fragment_ad_paywall layout, whose only exposed view is its FrameLayout root, so no
 * child lookups are needed.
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

public final class FragmentAdPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; both references point at the root frame.
   */
  @NonNull
  public final FrameLayout rootFrameAdPaywall;

  private FragmentAdPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootFrameAdPaywall) {
    this.rootView = rootView;
    this.rootFrameAdPaywall = rootFrameAdPaywall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_ad_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdPaywallBinding bind(@NonNull android.view.View rootView) {
    // Casting null succeeds silently and would yield a binding whose fields are null. The explicit
    // check fails fast instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout rootFrameAdPaywall = (FrameLayout) rootView;

    return new FragmentAdPaywallBinding((FrameLayout) rootView, rootFrameAdPaywall);
  }
}
