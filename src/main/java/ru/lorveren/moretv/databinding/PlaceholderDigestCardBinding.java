/*
 * Wraps the placeholder_digest_card layout and exposes only its FrameLayout root. bind checks for
 * null and casts, and looks up no children.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.R;

public final class PlaceholderDigestCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderDigestCardBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDigestCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDigestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params with attach set to false. addView does the attaching, so
    // a true attachToParent needs a non-null parent.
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

    // A root of any class other than FrameLayout or a subclass throws ClassCastException here.
    return new PlaceholderDigestCardBinding((FrameLayout) rootView);
  }
}
