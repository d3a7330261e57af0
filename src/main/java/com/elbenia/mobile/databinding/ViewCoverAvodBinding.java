/*
 * Holds typed references to the views of the cover layout, so callers can reach them without their
 * own id lookups. inflate adds the layout's views directly into a caller-supplied parent and then
 * calls bind on that parent, which makes the parent the root. bind can also be called alone on a
 * view tree that already contains the layout. It looks up every required view in a fixed order and
 * fails on the first one absent, while one container is looked up without a check and may be null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.exoplayer2.ui.PlayerView;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.core_ui_common.views.SubscriptionStatusView;
import ru.lorveren.moretv.ui.MobileProgressBarPlayButton;

/**
 * Each public field is final and set once in the private constructor, so a binding reflects the
 * tree only as it was when bind ran; views removed or replaced later are not picked up.
 */
public final class ViewCoverAvodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MobileProgressBarPlayButton buttonBuy;

  @NonNull
  public final GalleryImageView coverImage;

  /**
   * May be null when the bound tree has no view with this id, so check it before use.
   */
  @Nullable
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutPlayOrBuy;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SubscriptionStatusView subscription;

  @NonNull
  public final AppCompatTextView trialText;

  @NonNull
  public final AppCompatTextView tvWatchWithAd;

  /**
   * Only reached from bind, after every argument marked non-null has passed its lookup check.
   */
  private ViewCoverAvodBinding(@NonNull View rootView,
      @NonNull MobileProgressBarPlayButton buttonBuy, @NonNull GalleryImageView coverImage,
      @Nullable FrameLayout frameLayout, @NonNull ImageView ivFavourite, @NonNull ImageView ivLike,
      @NonNull LinearLayout layoutPlayOrBuy, @NonNull AppCompatTextView nameText,
      @NonNull PlayerView playerView, @NonNull SubscriptionStatusView subscription,
      @NonNull AppCompatTextView trialText, @NonNull AppCompatTextView tvWatchWithAd) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.coverImage = coverImage;
    this.frameLayout = frameLayout;
    this.ivFavourite = ivFavourite;
    this.ivLike = ivLike;
    this.layoutPlayOrBuy = layoutPlayOrBuy;
    this.nameText = nameText;
    this.playerView = playerView;
    this.subscription = subscription;
    this.trialText = trialText;
    this.tvWatchWithAd = tvWatchWithAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverAvodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it then serves as
    // the binding root; a null parent stops here with an exception whose message names it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the new views to the
    // parent; its return value is not needed because bind receives the parent directly.
    inflater.inflate(R.layout.view_cover_avod, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoverAvodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the error path with id still
    // holding the id of the view that failed, so only the first missing view is reported and later
    // ones are never checked.
    missingId: {
      id = R.id.buttonBuy;
      MobileProgressBarPlayButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.coverImage;
      GalleryImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);

      id = R.id.ivFavourite;
      ImageView ivFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavourite == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layoutPlayOrBuy;
      LinearLayout layoutPlayOrBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayOrBuy == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.subscription;
      SubscriptionStatusView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.trialText;
      AppCompatTextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.tvWatchWithAd;
      AppCompatTextView tvWatchWithAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchWithAd == null) {
        break missingId;
      }

      return new ViewCoverAvodBinding(rootView, buttonBuy, coverImage, frameLayout, ivFavourite,
          ivLike, layoutPlayOrBuy, nameText, playerView, subscription, trialText, tvWatchWithAd);
    }
    // getResourceName turns the numeric id into a readable name, so a tree lacking ivLike fails
    // with 'Missing required view with ID: <package>:id/ivLike'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
