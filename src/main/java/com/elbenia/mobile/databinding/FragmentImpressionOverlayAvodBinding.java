/*
 * Binds the fragment_impression_overlay_avod layout to typed fields. Its FrameLayout root holds a
 * cover image, like and dislike buttons that each have an icon and a text, a close icon, name and
 * trial texts, and two row layouts. inflate builds the view tree and passes its root to bind, and
 * bind looks up each required view by id and throws on the first one that is absent. frameLayout
 * is the only field that may be null, and the root is exposed twice, through getRoot and through
 * impressionOverlay.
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

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class FragmentImpressionOverlayAvodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryImageView coverImage;

  @NonNull
  public final LinearLayout dislikeImpressionBtn;

  @NonNull
  public final ImageView dislikeImpressionIcon;

  @NonNull
  public final AppCompatTextView dislikeImpressionText;

  /**
   * Null when the bound view tree has no view with this id, so callers must check it before use;
   * bind guarantees that every other field is non-null.
   */
  @Nullable
  public final FrameLayout frameLayout;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout impressionOverlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutLikeDislike;

  @NonNull
  public final LinearLayout layoutPlayOrBuy;

  @NonNull
  public final LinearLayout likeImpressionBtn;

  @NonNull
  public final ImageView likeImpressionIcon;

  @NonNull
  public final AppCompatTextView likeImpressionText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView trialText;

  private FragmentImpressionOverlayAvodBinding(@NonNull FrameLayout rootView,
      @NonNull GalleryImageView coverImage, @NonNull LinearLayout dislikeImpressionBtn,
      @NonNull ImageView dislikeImpressionIcon, @NonNull AppCompatTextView dislikeImpressionText,
      @Nullable FrameLayout frameLayout, @NonNull FrameLayout impressionOverlay,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutLikeDislike,
      @NonNull LinearLayout layoutPlayOrBuy, @NonNull LinearLayout likeImpressionBtn,
      @NonNull ImageView likeImpressionIcon, @NonNull AppCompatTextView likeImpressionText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView trialText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dislikeImpressionBtn = dislikeImpressionBtn;
    this.dislikeImpressionIcon = dislikeImpressionIcon;
    this.dislikeImpressionText = dislikeImpressionText;
    this.frameLayout = frameLayout;
    this.impressionOverlay = impressionOverlay;
    this.ivClose = ivClose;
    this.layoutLikeDislike = layoutLikeDislike;
    this.layoutPlayOrBuy = layoutPlayOrBuy;
    this.likeImpressionBtn = likeImpressionBtn;
    this.likeImpressionIcon = likeImpressionIcon;
    this.likeImpressionText = likeImpressionText;
    this.nameText = nameText;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpressionOverlayAvodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpressionOverlayAvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; addView below
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_impression_overlay_avod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires every id except frameLayout to be found under rootView, and rootView must be a
   * FrameLayout.
   */
  @NonNull
  public static FragmentImpressionOverlayAvodBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id, so a break leaves id naming the missing view,
    // which the lines after the block turn into the exception message.
    missingId: {
      id = R.id.coverImage;
      GalleryImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dislikeImpressionBtn;
      LinearLayout dislikeImpressionBtn = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImpressionBtn == null) {
        break missingId;
      }

      id = R.id.dislikeImpressionIcon;
      ImageView dislikeImpressionIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImpressionIcon == null) {
        break missingId;
      }

      id = R.id.dislikeImpressionText;
      AppCompatTextView dislikeImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImpressionText == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);

      // The root fills impressionOverlay by a cast rather than a lookup; a root that is not a
      // FrameLayout throws ClassCastException here. The optional lookup above never touched id,
      // and the next required lookup overwrites it before any break.
      FrameLayout impressionOverlay = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutLikeDislike;
      LinearLayout layoutLikeDislike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeDislike == null) {
        break missingId;
      }

      id = R.id.layoutPlayOrBuy;
      LinearLayout layoutPlayOrBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayOrBuy == null) {
        break missingId;
      }

      id = R.id.likeImpressionBtn;
      LinearLayout likeImpressionBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeImpressionBtn == null) {
        break missingId;
      }

      id = R.id.likeImpressionIcon;
      ImageView likeImpressionIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeImpressionIcon == null) {
        break missingId;
      }

      id = R.id.likeImpressionText;
      AppCompatTextView likeImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (likeImpressionText == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.trialText;
      AppCompatTextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed; frameLayout is passed through even when
      // null.
      return new FragmentImpressionOverlayAvodBinding((FrameLayout) rootView, coverImage,
          dislikeImpressionBtn, dislikeImpressionIcon, dislikeImpressionText, frameLayout,
          impressionOverlay, ivClose, layoutLikeDislike, layoutPlayOrBuy, likeImpressionBtn,
          likeImpressionIcon, likeImpressionText, nameText, trialText);
    }
    // Converts the int id to a full resource name, such as "<package>:id/trialText", so the
    // message names the view, and then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
