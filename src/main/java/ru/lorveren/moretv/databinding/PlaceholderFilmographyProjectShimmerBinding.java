/*
 * Wraps the placeholder_filmography_project_shimmer layout and exposes its root as a plain View.
 * bind therefore accepts a root of any view class without a cast, and it looks up no children.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.R;

public final class PlaceholderFilmographyProjectShimmerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PlaceholderFilmographyProjectShimmerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFilmographyProjectShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderFilmographyProjectShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_filmography_project_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderFilmographyProjectShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so, unlike the other bindings here, a root of any class is accepted;
    // only null is rejected, by the check above.
    return new PlaceholderFilmographyProjectShimmerBinding(rootView);
  }
}
