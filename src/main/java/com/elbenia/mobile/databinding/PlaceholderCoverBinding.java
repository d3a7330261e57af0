/*
 * Wraps one inflated placeholder_cover layout and keeps direct references to its three required
 * child views, so callers do not have to look them up again. Either inflate builds the view tree
 * and passes its root to bind, or a caller hands an existing root straight to bind. bind looks up
 * each child by id once, in a fixed order, and throws before any object is built if one is absent,
 * so a constructed binding never holds a null view. All fields are final and set only by the
 * private constructor.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class PlaceholderCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderCoverBottomAnchor;

  @NonNull
  public final View placeholderCoverBottommostView;

  @NonNull
  public final View placeholderCoverTitle;

  private PlaceholderCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderCoverBottomAnchor, @NonNull View placeholderCoverBottommostView,
      @NonNull View placeholderCoverTitle) {
    this.rootView = rootView;
    this.placeholderCoverBottomAnchor = placeholderCoverBottomAnchor;
    this.placeholderCoverBottommostView = placeholderCoverBottommostView;
    this.placeholderCoverTitle = placeholderCoverTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false even when a parent is given. The parent still
    // supplies layout parameters, and the call returns the layout's own root rather than the
    // parent, which is what bind needs. When attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.placeholder_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.placeholderCoverBottomAnchor;
      View placeholderCoverBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCoverBottomAnchor == null) {
        break missingId;
      }

      id = R.id.placeholderCoverBottommostView;
      View placeholderCoverBottommostView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCoverBottommostView == null) {
        break missingId;
      }

      id = R.id.placeholderCoverTitle;
      View placeholderCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCoverTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new PlaceholderCoverBinding((ConstraintLayout) rootView, placeholderCoverBottomAnchor,
          placeholderCoverBottommostView, placeholderCoverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
