/*
 * Wraps one inflated placeholder_description layout and keeps references to its content, image and
 * title views, all required. inflate creates the tree and hands its root to bind, and callers with
 * an existing root call bind directly. bind resolves the three ids in a fixed order and builds the
 * object only when every one is found, so the public fields are never null afterwards.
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

public final class PlaceholderDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderDescriptionContent;

  @NonNull
  public final View placeholderDescriptionImage;

  @NonNull
  public final View placeholderDescriptionTitle;

  private PlaceholderDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderDescriptionContent, @NonNull View placeholderDescriptionImage,
      @NonNull View placeholderDescriptionTitle) {
    this.rootView = rootView;
    this.placeholderDescriptionContent = placeholderDescriptionContent;
    this.placeholderDescriptionImage = placeholderDescriptionImage;
    this.placeholderDescriptionTitle = placeholderDescriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself while still using
    // the parent for layout parameters. Attaching is then done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.placeholder_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if both the image and title are absent, the block exits at the image check, and
    // the message names only the image id. The content lookup has already succeeded, and its view
    // is discarded.
    missingId: {
      id = R.id.placeholderDescriptionContent;
      View placeholderDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescriptionContent == null) {
        break missingId;
      }

      id = R.id.placeholderDescriptionImage;
      View placeholderDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescriptionImage == null) {
        break missingId;
      }

      id = R.id.placeholderDescriptionTitle;
      View placeholderDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescriptionTitle == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout.
      return new PlaceholderDescriptionBinding((ConstraintLayout) rootView,
          placeholderDescriptionContent, placeholderDescriptionImage, placeholderDescriptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
