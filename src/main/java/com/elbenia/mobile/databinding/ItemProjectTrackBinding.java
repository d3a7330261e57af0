/*
 * Holds typed references to the fifteen named views of the item_project_track layout and to its
 * ConstraintLayout root. Both inflate overloads build a fresh view tree and pass its root to bind.
 * bind looks up each id in a fixed order and builds the holder only once all fifteen are found;
 * otherwise it throws, naming the first missing id. Every field is final and set once in the
 * private constructor, so a binding always reflects the tree it was bound to.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.core_ui_common.views.SubscriptionStatusView;

/**
 * Instances come only from bind because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class ItemProjectTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final FrameLayout frameBlackout;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final ProgressBar programProgressBar;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final AppCompatTextView seoApproximateDate;

  @NonNull
  public final TextView seoDate;

  @NonNull
  public final LinearLayout seoDateContainer;

  @NonNull
  public final TextView seoTime;

  @NonNull
  public final SubscriptionStatusView subscriptionStatusText;

  @NonNull
  public final TextView trackDuration;

  /**
   * Stores the references as given, without checks, because bind has already verified that each
   * one is non-null.
   */
  private ItemProjectTrackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeView,
      @NonNull GalleryImageView cardImage, @NonNull FrameLayout frameBlackout,
      @NonNull CardView imageContainer, @NonNull ImageView ivLock, @NonNull LinearLayout llInfo,
      @NonNull TextView programDescription, @NonNull ProgressBar programProgressBar,
      @NonNull TextView programTitle, @NonNull AppCompatTextView seoApproximateDate,
      @NonNull TextView seoDate, @NonNull LinearLayout seoDateContainer, @NonNull TextView seoTime,
      @NonNull SubscriptionStatusView subscriptionStatusText, @NonNull TextView trackDuration) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.cardImage = cardImage;
    this.frameBlackout = frameBlackout;
    this.imageContainer = imageContainer;
    this.ivLock = ivLock;
    this.llInfo = llInfo;
    this.programDescription = programDescription;
    this.programProgressBar = programProgressBar;
    this.programTitle = programTitle;
    this.seoApproximateDate = seoApproximateDate;
    this.seoDate = seoDate;
    this.seoDateContainer = seoDateContainer;
    this.seoTime = seoTime;
    this.subscriptionStatusText = subscriptionStatusText;
    this.trackDuration = trackDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent is used only to build matching
    // layout params; the attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_project_track, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null here, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    // The inflated root is bound, not the parent, so the lookups stay inside this item's own tree.
    return bind(root);
  }

  @NonNull
  public static ItemProjectTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order, so the first failure wins: if both ivLock and seoDate were
      // absent, the error names ivLock and seoDate is never looked up.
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

      id = R.id.frameBlackout;
      FrameLayout frameBlackout = ViewBindings.findChildViewById(rootView, id);
      if (frameBlackout == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.programDescription;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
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

      id = R.id.seoApproximateDate;
      AppCompatTextView seoApproximateDate = ViewBindings.findChildViewById(rootView, id);
      if (seoApproximateDate == null) {
        break missingId;
      }

      id = R.id.seoDate;
      TextView seoDate = ViewBindings.findChildViewById(rootView, id);
      if (seoDate == null) {
        break missingId;
      }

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
      SubscriptionStatusView subscriptionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      id = R.id.trackDuration;
      TextView trackDuration = ViewBindings.findChildViewById(rootView, id);
      if (trackDuration == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ItemProjectTrackBinding((ConstraintLayout) rootView, badgeView, cardImage,
          frameBlackout, imageContainer, ivLock, llInfo, programDescription, programProgressBar,
          programTitle, seoApproximateDate, seoDate, seoDateContainer, seoTime,
          subscriptionStatusText, trackDuration);
    }
    // Reached only through a break, so id still holds the missing view's id. Its resource name,
    // e.g. "com.elbenia.mobile:id/seoTime", makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a dedicated type, so
    // callers that catch errors from bind must catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
