package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

/**
 * Binding for R.layout.view_description, inflated into a caller-supplied parent that becomes the
 * root. All twelve child views are required.
 */
public final class ViewDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout frameBlackout;

  @NonNull
  public final TextView projectAge;

  @NonNull
  public final TextView projectCountry;

  @NonNull
  public final GalleryImageView projectCoverImage;

  @NonNull
  public final CardView projectCoverImageContainer;

  @NonNull
  public final TextView projectDescription;

  @NonNull
  public final TextView projectGenre;

  @NonNull
  public final TextView projectRating;

  @NonNull
  public final TextView projectYear;

  @NonNull
  public final TextView seoMonthTv;

  @NonNull
  public final TextView seoTimeTv;

  @NonNull
  public final AppCompatTextView tvBadgeText;

  private ViewDescriptionBinding(@NonNull View rootView, @NonNull LinearLayout frameBlackout,
      @NonNull TextView projectAge, @NonNull TextView projectCountry,
      @NonNull GalleryImageView projectCoverImage,
      @NonNull CardView projectCoverImageContainer, @NonNull TextView projectDescription,
      @NonNull TextView projectGenre, @NonNull TextView projectRating,
      @NonNull TextView projectYear, @NonNull TextView seoMonthTv, @NonNull TextView seoTimeTv,
      @NonNull AppCompatTextView tvBadgeText) {
    this.rootView = rootView;
    this.frameBlackout = frameBlackout;
    this.projectAge = projectAge;
    this.projectCountry = projectCountry;
    this.projectCoverImage = projectCoverImage;
    this.projectCoverImageContainer = projectCoverImageContainer;
    this.projectDescription = projectDescription;
    this.projectGenre = projectGenre;
    this.projectRating = projectRating;
    this.projectYear = projectYear;
    this.seoMonthTv = seoMonthTv;
    this.seoTimeTv = seoTimeTv;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root. A null is refused here with a
    // named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and binds parent. Because lookups search all of parent's children, a
    // same-ID view already in parent can be matched.
    inflater.inflate(R.layout.view_description, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks follow the field order, which is alphabetical. On failure, id holds the first missing
    // view's ID, so reordering changes which ID the exception names.
    missingId: {
      id = R.id.frameBlackout;
      LinearLayout frameBlackout = ViewBindings.findChildViewById(rootView, id);
      if (frameBlackout == null) {
        break missingId;
      }

      id = R.id.projectAge;
      TextView projectAge = ViewBindings.findChildViewById(rootView, id);
      if (projectAge == null) {
        break missingId;
      }

      id = R.id.projectCountry;
      TextView projectCountry = ViewBindings.findChildViewById(rootView, id);
      if (projectCountry == null) {
        break missingId;
      }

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

      id = R.id.projectDescription;
      TextView projectDescription = ViewBindings.findChildViewById(rootView, id);
      if (projectDescription == null) {
        break missingId;
      }

      id = R.id.projectGenre;
      TextView projectGenre = ViewBindings.findChildViewById(rootView, id);
      if (projectGenre == null) {
        break missingId;
      }

      id = R.id.projectRating;
      TextView projectRating = ViewBindings.findChildViewById(rootView, id);
      if (projectRating == null) {
        break missingId;
      }

      id = R.id.projectYear;
      TextView projectYear = ViewBindings.findChildViewById(rootView, id);
      if (projectYear == null) {
        break missingId;
      }

      id = R.id.seoMonthTv;
      TextView seoMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (seoMonthTv == null) {
        break missingId;
      }

      id = R.id.seoTimeTv;
      TextView seoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (seoTimeTv == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Most of these arguments are TextViews, so
      // swapping two still compiles but wires the wrong views.
      return new ViewDescriptionBinding(rootView, frameBlackout, projectAge, projectCountry,
          projectCoverImage, projectCoverImageContainer, projectDescription, projectGenre,
          projectRating, projectYear, seoMonthTv, seoTimeTv, tvBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
