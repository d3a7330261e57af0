/*
 * Binds the horizontal track card layout to typed references for its six child views, so callers
 * can set duration, image, progress, series number, subscription status and title without repeated
 * lookups. Both inflate overloads build the view hierarchy and pass its root to bind. bind
 * resolves every child by id and wraps them, together with the CardView root, in one immutable
 * instance. A root that is not a CardView, or a layout lacking any of the six ids, makes bind
 * throw instead of returning a partial binding.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.core_ui_common.views.SubscriptionStatusView;

public final class ViewProjectTrackHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView showItemDuration;

  @NonNull
  public final GalleryImageView showItemImage;

  @NonNull
  public final ProgressBar showItemProgress;

  @NonNull
  public final TextView tvSeriesNumber;

  @NonNull
  public final SubscriptionStatusView tvSubscriptionStatus;

  @NonNull
  public final TextView watchingNowTitle;

  private ViewProjectTrackHorizontalBinding(@NonNull CardView rootView,
      @NonNull TextView showItemDuration, @NonNull GalleryImageView showItemImage,
      @NonNull ProgressBar showItemProgress, @NonNull TextView tvSeriesNumber,
      @NonNull SubscriptionStatusView tvSubscriptionStatus, @NonNull TextView watchingNowTitle) {
    this.rootView = rootView;
    this.showItemDuration = showItemDuration;
    this.showItemImage = showItemImage;
    this.showItemProgress = showItemProgress;
    this.tvSeriesNumber = tvSeriesNumber;
    this.tvSubscriptionStatus = tvSubscriptionStatus;
    this.watchingNowTitle = watchingNowTitle;
  }

  /**
   * Returns the root typed as CardView rather than View, so callers can use card-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjectTrackHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectTrackHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent build the root's layout
    // params, while adding the view stays under this method's control. If attachToParent is true
    // and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_project_track_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectTrackHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. When a view is missing, the break leaves the block
    // with that id still set, so the message names the view that failed. For example, a missing
    // showItemImage stops the lookups before showItemProgress and reports showItemImage.
    missingId: {
      id = R.id.showItemDuration;
      TextView showItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (showItemDuration == null) {
        break missingId;
      }

      id = R.id.showItemImage;
      GalleryImageView showItemImage = ViewBindings.findChildViewById(rootView, id);
      if (showItemImage == null) {
        break missingId;
      }

      id = R.id.showItemProgress;
      ProgressBar showItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (showItemProgress == null) {
        break missingId;
      }

      id = R.id.tvSeriesNumber;
      TextView tvSeriesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesNumber == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionStatus;
      SubscriptionStatusView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.watchingNowTitle;
      TextView watchingNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchingNowTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another view type, even when all six
      // children were found.
      return new ViewProjectTrackHorizontalBinding((CardView) rootView, showItemDuration,
          showItemImage, showItemProgress, tvSeriesNumber, tvSubscriptionStatus, watchingNowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
