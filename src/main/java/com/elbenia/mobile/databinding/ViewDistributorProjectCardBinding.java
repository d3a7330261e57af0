/*
 * Holds typed references to the views of the view_distributor_project_card layout, rooted at a
 * FrameLayout. The one-argument inflate defers to the three-argument form with no parent; that
 * form inflates the layout detached, adds the root to parent only on request, and hands the root
 * to bind. bind searches under the root for the hover frame, its text and the thumbnail, in that
 * order. It builds the holder only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ViewDistributorProjectCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardHover;

  @NonNull
  public final TextView cardHoverText;

  @NonNull
  public final GalleryImageView cardThumbnail;

  private ViewDistributorProjectCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardHover, @NonNull TextView cardHoverText,
      @NonNull GalleryImageView cardThumbnail) {
    this.rootView = rootView;
    this.cardHover = cardHover;
    this.cardHoverText = cardHoverText;
    this.cardThumbnail = cardThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDistributorProjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDistributorProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view itself rather than parent, and bind
    // needs that view as its root.
    View root = inflater.inflate(R.layout.view_distributor_project_card, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDistributorProjectCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.cardHover;
      FrameLayout cardHover = ViewBindings.findChildViewById(rootView, id);
      if (cardHover == null) {
        break missingId;
      }

      id = R.id.cardHoverText;
      TextView cardHoverText = ViewBindings.findChildViewById(rootView, id);
      if (cardHoverText == null) {
        break missingId;
      }

      id = R.id.cardThumbnail;
      GalleryImageView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException here
      // instead of the missing-ID error.
      return new ViewDistributorProjectCardBinding((FrameLayout) rootView, cardHover, cardHoverText,
          cardThumbnail);
    }
    // id still holds the last ID tried, so a layout lacking only cardHoverText reports the
    // resource name of R.id.cardHoverText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
