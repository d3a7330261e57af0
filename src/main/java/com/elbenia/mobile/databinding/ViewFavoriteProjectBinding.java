/*
 * Binds the view_favorite_project layout, which is inflated directly into a required parent whose
 * own view then serves as the root. bind looks up six views under that root in a fixed order: the
 * cover image, its card container, the meta, name and purchase texts, and the badge text. The
 * holder is built only when every lookup succeeds; the first failed lookup ends in a
 * NullPointerException carrying that view's resource name.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ViewFavoriteProjectBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, since the layout supplies no separate root view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView projectCoverImage;

  @NonNull
  public final CardView projectCoverImageContainer;

  @NonNull
  public final TextView projectMeta;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView projectPurchase;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  private ViewFavoriteProjectBinding(@NonNull View rootView,
      @NonNull GalleryImageView projectCoverImage,
      @NonNull CardView projectCoverImageContainer, @NonNull TextView projectMeta,
      @NonNull TextView projectName, @NonNull TextView projectPurchase,
      @NonNull AppCompatTextView tvBadgeText) {
    this.rootView = rootView;
    this.projectCoverImage = projectCoverImage;
    this.projectCoverImageContainer = projectCoverImageContainer;
    this.projectMeta = projectMeta;
    this.projectName = projectName;
    this.projectPurchase = projectPurchase;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteProjectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_favorite_project, parent);
    // Binding from parent means lookups search everything under it, so views parent already held
    // are searched too.
    return bind(parent);
  }

  @NonNull
  public static ViewFavoriteProjectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.projectCoverImage;
      GalleryImageView projectCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (projectCoverImage == null) {
        break missingId;
      }

      id = R.id.projectCoverImageContainer;
      CardView projectCoverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (projectCoverImageContainer == null) {
        break missingId;
      }

      id = R.id.projectMeta;
      TextView projectMeta = ViewBindings.findChildViewById(rootView, id);
      if (projectMeta == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectPurchase;
      TextView projectPurchase = ViewBindings.findChildViewById(rootView, id);
      if (projectPurchase == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      // Each lookup result is cast to its declared type on assignment, so a view with this ID but
      // another class throws ClassCastException instead of reaching the missing-ID error.
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      return new ViewFavoriteProjectBinding(rootView, projectCoverImage,
          projectCoverImageContainer, projectMeta, projectName, projectPurchase, tvBadgeText);
    }
    // id names the lookup that failed; if all views but projectPurchase are present, the message
    // ends with the resource name of R.id.projectPurchase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
