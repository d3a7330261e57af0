/*
 * Holds the LinearLayout root of an inflated placeholder_project_card layout and binds no child
 * views. inflate builds the tree and passes its root to bind, which checks for null and casts
 * before creating the wrapper.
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

public final class PlaceholderProjectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderProjectCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent. addView then
    // attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_project_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderProjectCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new PlaceholderProjectCardBinding((LinearLayout) rootView);
  }
}
