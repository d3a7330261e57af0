/*
 * Wraps an inflated new_widget_view_project layout and exposes its ConstraintLayout root and five
 * child views as final typed fields. inflate builds the view tree and hands it to bind. bind can
 * also be called directly on a tree inflated elsewhere, as long as its root is a ConstraintLayout.
 * bind looks up each child by id in a fixed order and builds the binding only when all five are
 * found; otherwise it throws, naming the first missing id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class NewWidgetViewProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final GalleryImageView imageVerticalThumbnailNew;

  @NonNull
  public final TextView projectRating;

  @NonNull
  public final TextView subscriptionBadge;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check; no
   * field is ever null.
   */
  private NewWidgetViewProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPoster, @NonNull GalleryImageView imageVerticalThumbnailNew,
      @NonNull TextView projectRating, @NonNull TextView subscriptionBadge,
      @NonNull AppCompatTextView tvBadgeText) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imageVerticalThumbnailNew = imageVerticalThumbnailNew;
    this.projectRating = projectRating;
    this.subscriptionBadge = subscriptionBadge;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetViewProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetViewProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without attaching it. addView then attaches only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_widget_view_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetViewProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block, skips the return and reaches the throw with id still
    // holding the failed lookup; later ids are not checked. Each lookup result is cast to its
    // declared type on assignment, so a view of another class under that id throws
    // ClassCastException instead.
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.imageVerticalThumbnailNew;
      GalleryImageView imageVerticalThumbnailNew = ViewBindings.findChildViewById(rootView, id);
      if (imageVerticalThumbnailNew == null) {
        break missingId;
      }

      id = R.id.projectRating;
      TextView projectRating = ViewBindings.findChildViewById(rootView, id);
      if (projectRating == null) {
        break missingId;
      }

      id = R.id.subscriptionBadge;
      TextView subscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBadge == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new NewWidgetViewProjectBinding((ConstraintLayout) rootView, cardPoster,
          imageVerticalThumbnailNew, projectRating, subscriptionBadge, tvBadgeText);
    }
    // Example: if tvBadgeText is absent, the first four lookups succeed and id holds
    // R.id.tvBadgeText. The message then ends in the full resource name ending in id/tvBadgeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
