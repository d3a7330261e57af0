/*
 * Gives typed access to the slidesRecyclerTV recycler of the view_slider layout. inflate requires
 * a parent, attaches the layout's views to it and binds that parent, so the caller's container is
 * the binding's root. bind can also be used on an existing view that contains the recycler, and it
 * throws if the recycler is absent.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvNavigateRecyclerView;

public final class ViewSliderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TvNavigateRecyclerView slidesRecyclerTV;

  private ViewSliderBinding(@NonNull View rootView,
      @NonNull TvNavigateRecyclerView slidesRecyclerTV) {
    this.rootView = rootView;
    this.slidesRecyclerTV = slidesRecyclerTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout is always inflated into one and there is no
    // overload without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately because the two-argument inflate is given a non-null root.
    inflater.inflate(R.layout.view_slider, parent);
    // The binding wraps parent itself, so getRoot() is the container passed in.
    return bind(parent);
  }

  @NonNull
  public static ViewSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up among the root's descendants; a null result takes the labelled break to the
      // error path.
      TvNavigateRecyclerView slidesRecyclerTV = ViewBindings.findChildViewById(rootView, R.id.slidesRecyclerTV);
      if (slidesRecyclerTV == null) {
        id = R.id.slidesRecyclerTV;
        break missingId;
      }
      return new ViewSliderBinding(rootView, slidesRecyclerTV);
    }
    // Resolves the missing id to a resource name ending in id/slidesRecyclerTV for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
