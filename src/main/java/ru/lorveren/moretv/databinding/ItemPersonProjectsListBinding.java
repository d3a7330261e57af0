/*
 * Wraps the item_person_projects_list layout, whose root must be a CardView, together with its one
 * GalleryImageView. Both inflate overloads inflate without attaching, optionally add the root to
 * parent, then hand the root to bind. bind finds galleryView or throws a NullPointerException
 * naming the missing id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemPersonProjectsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final GalleryImageView galleryView;

  private ItemPersonProjectsListBinding(@NonNull CardView rootView,
      @NonNull GalleryImageView galleryView) {
    this.rootView = rootView;
    this.galleryView = galleryView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonProjectsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonProjectsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params while the return value stays
    // the layout's own root.
    View root = inflater.inflate(R.layout.item_person_projects_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonProjectsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.galleryView;
      GalleryImageView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new ItemPersonProjectsListBinding((CardView) rootView, galleryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
