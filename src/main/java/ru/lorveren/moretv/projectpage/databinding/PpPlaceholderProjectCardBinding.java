/*
 * Wraps the pp_placeholder_project_card layout, whose root is a LinearLayout, and exposes no child
 * views; the binding carries only the root.
 */
package ru.lorveren.moretv.projectpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.projectpage.R;

public final class PpPlaceholderProjectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PpPlaceholderProjectCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpPlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpPlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern of passing false and then calling addView: the returned view is the layout
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_placeholder_project_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpPlaceholderProjectCardBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the only check is on rootView itself; a root that is not a
    // LinearLayout throws a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PpPlaceholderProjectCardBinding((LinearLayout) rootView);
  }
}
