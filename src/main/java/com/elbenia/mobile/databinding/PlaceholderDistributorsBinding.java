/*
 * Keeps the root of an inflated placeholder_distributors layout as an untyped View and binds no
 * children. bind checks only for null, so any view is accepted. inflate produces the root and then
 * goes through bind like any other caller.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class PlaceholderDistributorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaceholderDistributorsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDistributorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDistributorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. With attach false, the layout root comes
    // back, so it can be added explicitly and handed to bind.
    View root = inflater.inflate(R.layout.placeholder_distributors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDistributorsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderDistributorsBinding(rootView);
  }
}
