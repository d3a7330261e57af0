/*
 * Binds widget_view_project_poster into a caller-supplied parent. The layout's views are added
 * straight to that parent, and the parent becomes the binding's root. Only the parent-taking
 * inflate exists. bind then finds the card and the thumbnail beneath the root and throws with the
 * resource name of the first one that is absent.
 */
package ru.lorveren.moretv.im_lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.im_lucky.R;

public final class WidgetViewProjectPosterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvContainerImage;

  @NonNull
  public final GalleryImageView imageVerticalThumbnail;

  private WidgetViewProjectPosterBinding(@NonNull View rootView,
      @NonNull CardView cvContainerImage, @NonNull GalleryImageView imageVerticalThumbnail) {
    this.rootView = rootView;
    this.cvContainerImage = cvContainerImage;
    this.imageVerticalThumbnail = imageVerticalThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewProjectPosterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent, not a
    // new root, is passed to bind. getRoot therefore returns the caller's parent.
    inflater.inflate(R.layout.widget_view_project_poster, parent);
    return bind(parent);
  }

  /**
   * The root is never cast, so any View works as long as both children are found beneath it.
   */
  @NonNull
  public static WidgetViewProjectPosterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id follows each lookup. If cv_container_image resolves but imageVerticalThumbnail does not,
    // the message names imageVerticalThumbnail.
    missingId: {
      id = R.id.cv_container_image;
      CardView cvContainerImage = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerImage == null) {
        break missingId;
      }

      id = R.id.imageVerticalThumbnail;
      GalleryImageView imageVerticalThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageVerticalThumbnail == null) {
        break missingId;
      }

      return new WidgetViewProjectPosterBinding(rootView, cvContainerImage, imageVerticalThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
