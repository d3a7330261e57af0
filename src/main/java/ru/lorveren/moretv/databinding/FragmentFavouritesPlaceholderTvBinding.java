/*
 * Gives typed access to the views of the fragment_favourites_placeholder_tv layout: one image and
 * two text views under a ConstraintLayout root. Every way of creating a binding ends in bind. bind
 * checks imageView, subTitleView and titleView in that order, and it either returns a complete
 * binding or throws on the first id it cannot find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class FragmentFavouritesPlaceholderTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView, so a view of another type under this id makes bind throw a
   * ClassCastException at the assignment instead of reaching the null check.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  private FragmentFavouritesPlaceholderTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView subTitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesPlaceholderTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesPlaceholderTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourites_placeholder_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads share this path into bind, so every binding is checked the same way
    // no matter how it was created.
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesPlaceholderTvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentFavouritesPlaceholderTvBinding((ConstraintLayout) rootView, imageView,
          subTitleView, titleView);
    }
    // If titleView alone is absent, imageView and subTitleView were already found, and id still
    // equals R.id.titleView when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
