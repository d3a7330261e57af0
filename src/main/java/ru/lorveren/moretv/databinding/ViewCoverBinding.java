/*
 * Binds the eighteen child views of the view_cover layout, including action buttons, text labels,
 * images and layout helpers, to typed fields. inflate adds the layout's views straight into the
 * caller's parent and binds that parent, so getRoot returns the container the caller passed in
 * rather than a new view. bind looks up each id in a fixed order under the root, and the
 * constructor runs only when every lookup succeeded; on the first miss it throws a
 * NullPointerException naming the resource. The fields are final and set once, so a binding
 * reflects the views found at bind time.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FavouritesButton;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.LikeButton;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.PlayButton;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ViewCoverBinding implements ViewBinding {
  /**
   * Root is kept as a plain View, not cast, because it is whatever container the caller gave to
   * inflate or bind.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is a helper view that draws nothing of its own, but its id must
   * still be present or bind fails.
   */
  @NonNull
  public final Barrier barrierButtons;

  /**
   * Typed as plain View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View baselineText;

  /**
   * btnDislike and btnLike share the LikeButton type; only their ids tell them apart, so swapping
   * the two lookups or constructor arguments would still compile.
   */
  @NonNull
  public final LikeButton btnDislike;

  @NonNull
  public final FavouritesButton btnFavorites;

  @NonNull
  public final LikeButton btnLike;

  @NonNull
  public final PlayButton btnPlay;

  @NonNull
  public final FrameLayout coverImageContainer;

  @NonNull
  public final GalleryImageView coverImageTv;

  @NonNull
  public final TextView minAgeTv;

  @NonNull
  public final TextView projectRating;

  @NonNull
  public final AppCompatImageView saleLogo;

  /**
   * The lookup result is cast to ConstraintLayout on assignment in bind, so a view of another type
   * under this id raises a ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout shortDescription;

  @NonNull
  public final TextView sliderBigTextTv;

  @NonNull
  public final TextView sliderDescriptionTv;

  @NonNull
  public final TextView sliderSubscriptionTv;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final TextView tvAnnounceDate;

  @NonNull
  public final AppCompatTextView tvHoldInfo;

  /**
   * Private; only bind calls it, and the argument order must line up with the fields, since
   * several parameters share the TextView and LikeButton types.
   */
  private ViewCoverBinding(@NonNull View rootView, @NonNull Barrier barrierButtons,
      @NonNull View baselineText, @NonNull LikeButton btnDislike,
      @NonNull FavouritesButton btnFavorites, @NonNull LikeButton btnLike,
      @NonNull PlayButton btnPlay, @NonNull FrameLayout coverImageContainer,
      @NonNull GalleryImageView coverImageTv, @NonNull TextView minAgeTv,
      @NonNull TextView projectRating, @NonNull AppCompatImageView saleLogo,
      @NonNull ConstraintLayout shortDescription, @NonNull TextView sliderBigTextTv,
      @NonNull TextView sliderDescriptionTv, @NonNull TextView sliderSubscriptionTv,
      @NonNull TextView trialText, @NonNull TextView tvAnnounceDate,
      @NonNull AppCompatTextView tvHoldInfo) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.baselineText = baselineText;
    this.btnDislike = btnDislike;
    this.btnFavorites = btnFavorites;
    this.btnLike = btnLike;
    this.btnPlay = btnPlay;
    this.coverImageContainer = coverImageContainer;
    this.coverImageTv = coverImageTv;
    this.minAgeTv = minAgeTv;
    this.projectRating = projectRating;
    this.saleLogo = saleLogo;
    this.shortDescription = shortDescription;
    this.sliderBigTextTv = sliderBigTextTv;
    this.sliderDescriptionTv = sliderDescriptionTv;
    this.sliderSubscriptionTv = sliderSubscriptionTv;
    this.trialText = trialText;
    this.tvAnnounceDate = tvAnnounceDate;
    this.tvHoldInfo = tvHoldInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so the null is rejected explicitly
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent immediately; they stay added even if bind then throws
    // for a missing id.
    inflater.inflate(R.layout.view_cover, parent);
    // Binds the parent itself, so lookups search all of parent's children, including any it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the id tried; for example, if only tvHoldInfo
    // is absent, seventeen lookups succeed and the message names tvHoldInfo.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.baselineText;
      View baselineText = ViewBindings.findChildViewById(rootView, id);
      if (baselineText == null) {
        break missingId;
      }

      id = R.id.btnDislike;
      LikeButton btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btnFavorites;
      FavouritesButton btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.btnLike;
      LikeButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      PlayButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.coverImageContainer;
      FrameLayout coverImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverImageContainer == null) {
        break missingId;
      }

      id = R.id.coverImageTv;
      GalleryImageView coverImageTv = ViewBindings.findChildViewById(rootView, id);
      if (coverImageTv == null) {
        break missingId;
      }

      id = R.id.minAgeTv;
      TextView minAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (minAgeTv == null) {
        break missingId;
      }

      id = R.id.projectRating;
      TextView projectRating = ViewBindings.findChildViewById(rootView, id);
      if (projectRating == null) {
        break missingId;
      }

      id = R.id.saleLogo;
      AppCompatImageView saleLogo = ViewBindings.findChildViewById(rootView, id);
      if (saleLogo == null) {
        break missingId;
      }

      id = R.id.shortDescription;
      ConstraintLayout shortDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortDescription == null) {
        break missingId;
      }

      id = R.id.sliderBigTextTv;
      TextView sliderBigTextTv = ViewBindings.findChildViewById(rootView, id);
      if (sliderBigTextTv == null) {
        break missingId;
      }

      id = R.id.sliderDescriptionTv;
      TextView sliderDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sliderDescriptionTv == null) {
        break missingId;
      }

      id = R.id.sliderSubscriptionTv;
      TextView sliderSubscriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sliderSubscriptionTv == null) {
        break missingId;
      }

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.tvAnnounceDate;
      TextView tvAnnounceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounceDate == null) {
        break missingId;
      }

      id = R.id.tvHoldInfo;
      AppCompatTextView tvHoldInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldInfo == null) {
        break missingId;
      }

      return new ViewCoverBinding(rootView, barrierButtons, baselineText, btnDislike, btnFavorites,
          btnLike, btnPlay, coverImageContainer, coverImageTv, minAgeTv, projectRating, saleLogo,
          shortDescription, sliderBigTextTv, sliderDescriptionTv, sliderSubscriptionTv, trialText,
          tvAnnounceDate, tvHoldInfo);
    }
    // Resolves the numeric id to its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
