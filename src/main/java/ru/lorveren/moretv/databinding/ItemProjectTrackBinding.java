/*
 * Gives typed access to the nine views of the item_project_track layout. inflate attaches the
 * layout's views to a required parent and binds against that parent, so getRoot returns the
 * parent. bind fetches the nine ids in a fixed order, from badgeView to tvTime, and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. The declared type of each local sets the expected view
 * class; a view of another type under that id raises ClassCastException at its assignment.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemProjectTrackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final ProgressBar programProgressBar;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView seoDate;

  @NonNull
  public final LinearLayout seoDateContainer;

  @NonNull
  public final TextView seoTime;

  @NonNull
  public final TextView subscriptionStatusText;

  @NonNull
  public final TextView tvTime;

  private ItemProjectTrackBinding(@NonNull View rootView, @NonNull TextView badgeView,
      @NonNull GalleryImageView cardImage, @NonNull ProgressBar programProgressBar,
      @NonNull TextView programTitle, @NonNull TextView seoDate,
      @NonNull LinearLayout seoDateContainer, @NonNull TextView seoTime,
      @NonNull TextView subscriptionStatusText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.cardImage = cardImage;
    this.programProgressBar = programProgressBar;
    this.programTitle = programTitle;
    this.seoDate = seoDate;
    this.seoDateContainer = seoDateContainer;
    this.seoTime = seoTime;
    this.subscriptionStatusText = subscriptionStatusText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectTrackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit runtime check, since the annotation alone does not reject null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // The two-argument form with a non-null parent attaches the views, so only parent is needed
	   // afterwards.
	   inflater.inflate(R.layout.item_project_track, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemProjectTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so the error path can report which view was
    // absent.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.programProgressBar;
      ProgressBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programProgressBar == null) {
        break missingId;
      }

      id = R.id.programTitle;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.seoDate;
      TextView seoDate = ViewBindings.findChildViewById(rootView, id);
      if (seoDate == null) {
        break missingId;
      }

      // seoDateContainer is a LinearLayout distinct from seoDate, so each id must resolve on its
      // own.
      id = R.id.seoDateContainer;
      LinearLayout seoDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (seoDateContainer == null) {
        break missingId;
      }

      id = R.id.seoTime;
      TextView seoTime = ViewBindings.findChildViewById(rootView, id);
      if (seoTime == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusText;
      TextView subscriptionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view.
      return new ItemProjectTrackBinding(rootView, badgeView, cardImage, programProgressBar,
          programTitle, seoDate, seoDateContainer, seoTime, subscriptionStatusText, tvTime);
    }
    // The resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
