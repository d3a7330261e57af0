/*
 * Binds a FrameLayout-rooted layout to final fields. The children include a ConstraintLayout, a
 * CardView, a GalleryImageView, a ProgressBar and three text views. inflate builds the tree, and
 * bind looks up all seven children by ID in a fixed order. bind builds the binding only when every
 * child is found; otherwise it throws a NullPointerException naming the first missing one. Because
 * the root is a FrameLayout, the inner ConstraintLayout is found by lookup rather than by casting
 * the root.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemFilteredProjectBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child found by ID, not the root; rootView is the enclosing FrameLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final CardView cvPictureContainer;

  @NonNull
  public final GalleryImageView givPicture;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  public ItemFilteredProjectBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull CardView cvPictureContainer,
      @NonNull GalleryImageView givPicture, @NonNull ProgressBar pbLoading,
      @NonNull AppCompatTextView tvBadgeText, @NonNull TextView tvSubscription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.cvPictureContainer = cvPictureContainer;
    this.givPicture = givPicture;
    this.pbLoading = pbLoading;
    this.tvBadgeText = tvBadgeText;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilteredProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; a true attachToParent
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(2131558569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilteredProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any break leaves the block early and reaches the throw, so the return is reached only when
    // all seven lookups succeed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cv_picture_container;
      CardView cvPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvPictureContainer == null) {
        break missingId;
      }

      id = R.id.giv_picture;
      GalleryImageView givPicture = ViewBindings.findChildViewById(rootView, id);
      if (givPicture == null) {
        break missingId;
      }

      // pb_loading and tv_title are the same R.id constants used by other bindings here; the
      // lookup only searches below this root, so views with the same ID in other layouts do not
      // match.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_badge_text;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs after every lookup, so a missing child is reported before a root
      // of the wrong type could raise ClassCastException.
      return new ItemFilteredProjectBinding((FrameLayout) rootView, clContent, cvPictureContainer,
          givPicture, pbLoading, tvBadgeText, tvSubscription, tvTitle);
    }
    // id is the failing lookup; for example, if the first three children are found but pb_loading
    // is not, the message names pb_loading and the three text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
