/*
 * Holds the LinearLayout root of an inflated placeholder_project_cast_card layout, with no bound
 * children. inflate creates the tree and hands its root to bind. bind rejects null and casts the
 * view, so the object always wraps a non-null LinearLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class PlaceholderProjectCastCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderProjectCastCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderProjectCastCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderProjectCastCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself, with parameters taken
    // from parent. The explicit addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_project_cast_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderProjectCastCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any view that is not a LinearLayout.
    return new PlaceholderProjectCastCardBinding((LinearLayout) rootView);
  }
}
