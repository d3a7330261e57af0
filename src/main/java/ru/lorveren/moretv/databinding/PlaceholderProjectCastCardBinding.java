/*
 * Wraps the placeholder_project_cast_card layout and exposes only its LinearLayout root. bind
 * checks for null and casts, and looks up no child views.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.R;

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
    // parent supplies layout params only. addView attaches the root on request, and in that case
    // parent must be non-null.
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

    // A root that is not a LinearLayout throws ClassCastException here, so the layout's top
    // element must stay a LinearLayout.
    return new PlaceholderProjectCastCardBinding((LinearLayout) rootView);
  }
}
