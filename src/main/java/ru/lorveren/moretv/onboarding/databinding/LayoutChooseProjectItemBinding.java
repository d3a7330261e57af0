/*
 * Binds the layout_choose_project_item layout, whose root is a LinearLayoutCompat, to typed
 * fields. inflate builds the tree and passes the root to bind. bind finds three required children
 * by id and builds the holder around the root. chooseProjectItem is a child found inside the root,
 * not the root itself.
 */
package ru.lorveren.moretv.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboarding.R;

public final class LayoutChooseProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id inside the root, so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout chooseProjectItem;

  @NonNull
  public final AppCompatImageView projectImage;

  @NonNull
  public final ImageView projectImageLike;

  private LayoutChooseProjectItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout chooseProjectItem, @NonNull AppCompatImageView projectImage,
      @NonNull ImageView projectImageLike) {
    this.rootView = rootView;
    this.chooseProjectItem = chooseProjectItem;
    this.projectImage = projectImage;
    this.projectImageLike = projectImageLike;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_choose_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseProjectItemBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out with its id for the exception below.
    int id;
    missingId: {
      id = R.id.chooseProjectItem;
      ConstraintLayout chooseProjectItem = ViewBindings.findChildViewById(rootView, id);
      if (chooseProjectItem == null) {
        break missingId;
      }

      // The layout ids use snake_case while the fields are camelCase, so a missing image is
      // reported as project_image in the exception message.
      id = R.id.project_image;
      AppCompatImageView projectImage = ViewBindings.findChildViewById(rootView, id);
      if (projectImage == null) {
        break missingId;
      }

      id = R.id.project_image_like;
      ImageView projectImageLike = ViewBindings.findChildViewById(rootView, id);
      if (projectImageLike == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new LayoutChooseProjectItemBinding((LinearLayoutCompat) rootView, chooseProjectItem,
          projectImage, projectImageLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
