/*
 * Wraps the root of an inflated placeholder_digest_card layout as a plain View, with no child
 * references. bind therefore only checks for null and accepts a view of any type without a cast.
 * inflate creates the tree and passes its root to bind.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class PlaceholderDigestCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaceholderDigestCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDigestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDigestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself. Adding it to parent
    // afterwards is what attaching means here, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_digest_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDigestCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderDigestCardBinding(rootView);
  }
}
