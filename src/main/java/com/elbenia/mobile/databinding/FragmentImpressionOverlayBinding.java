/*
 * Binds the fragment_impression_overlay layout, whose root is a ConstraintLayout, to typed fields
 * for its cover, like, dislike, favorite, play, sale and trial views. inflate builds the view tree
 * and passes its root to bind, which looks views up by id in a fixed order. Fifteen lookups are
 * checked, and bind throws NullPointerException naming the first of these it cannot find. Eight
 * others are looked up without a check and stay null when absent, and the root itself fills
 * impressionOverlay.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentImpressionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so using it as anything more specific needs a cast.
   */
  @NonNull
  public final View coverImage;

  @NonNull
  public final LinearLayout dislikeImpressionBtn;

  @NonNull
  public final ImageView dislikeImpressionIcon;

  @NonNull
  public final TextView dislikeImpressionText;

  @NonNull
  public final LinearLayout favoriteBtn;

  /**
   * This and the other Nullable fields are null whenever the bound view tree lacks their id; read
   * them only after a null check.
   */
  @Nullable
  public final ImageView favoriteIcon;

  @Nullable
  public final TextView favoriteText;

  @Nullable
  public final FrameLayout frameLayout;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout impressionOverlay;

  /**
   * Backed by the id impressions_layout; likesLayout likewise maps to likes_layout.
   */
  @Nullable
  public final LinearLayout impressionsLayout;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeImpressionBtn;

  @NonNull
  public final ImageView likeImpressionIcon;

  @NonNull
  public final TextView likeImpressionText;

  @NonNull
  public final LinearLayout likesLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout playBtn;

  @Nullable
  public final TextView playBtnText;

  @Nullable
  public final FrameLayout playerView;

  @NonNull
  public final AppCompatImageView saleIcon;

  /**
   * Typed only as View and may be null like the other optional fields.
   */
  @Nullable
  public final View subscription;

  @Nullable
  public final LinearLayout trialLayout;

  @NonNull
  public final TextView trialText;

  private FragmentImpressionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverImage, @NonNull LinearLayout dislikeImpressionBtn,
      @NonNull ImageView dislikeImpressionIcon, @NonNull TextView dislikeImpressionText,
      @NonNull LinearLayout favoriteBtn, @Nullable ImageView favoriteIcon,
      @Nullable TextView favoriteText, @Nullable FrameLayout frameLayout,
      @NonNull ConstraintLayout impressionOverlay, @Nullable LinearLayout impressionsLayout,
      @NonNull LinearLayout likeBtn, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeImpressionBtn, @NonNull ImageView likeImpressionIcon,
      @NonNull TextView likeImpressionText, @NonNull LinearLayout likesLayout,
      @NonNull TextView nameText, @NonNull LinearLayout playBtn, @Nullable TextView playBtnText,
      @Nullable FrameLayout playerView, @NonNull AppCompatImageView saleIcon,
      @Nullable View subscription, @Nullable LinearLayout trialLayout, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dislikeImpressionBtn = dislikeImpressionBtn;
    this.dislikeImpressionIcon = dislikeImpressionIcon;
    this.dislikeImpressionText = dislikeImpressionText;
    this.favoriteBtn = favoriteBtn;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.frameLayout = frameLayout;
    this.impressionOverlay = impressionOverlay;
    this.impressionsLayout = impressionsLayout;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.likeImpressionBtn = likeImpressionBtn;
    this.likeImpressionIcon = likeImpressionIcon;
    this.likeImpressionText = likeImpressionText;
    this.likesLayout = likesLayout;
    this.nameText = nameText;
    this.playBtn = playBtn;
    this.playBtnText = playBtnText;
    this.playerView = playerView;
    this.saleIcon = saleIcon;
    this.subscription = subscription;
    this.trialLayout = trialLayout;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImpressionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImpressionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; addView
    // attaches it afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_impression_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the fifteen checked ids to be found under rootView, and rootView to be a
   * ConstraintLayout; the optional ids may be absent.
   */
  @NonNull
  public static FragmentImpressionOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each checked lookup stores its id first, so a break leaves id naming the missing view for
    // the message after the block. When several views are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.coverImage;
      View coverImage = ViewBindings.findChildViewById(rootView, id);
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
      TextView dislikeImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImpressionText == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, R.id.favoriteIcon);

      // Optional lookups like this one pass the id directly and never break, so id still holds
      // favoriteBtn's id until likeBtn overwrites it. No break can occur in between, so the
      // reported id is always the one that failed.
      TextView favoriteText = ViewBindings.findChildViewById(rootView, R.id.favoriteText);

      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);

      // The root fills impressionOverlay by a cast instead of a lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout impressionOverlay = (ConstraintLayout) rootView;

      LinearLayout impressionsLayout = ViewBindings.findChildViewById(rootView,
          R.id.impressions_layout);

      id = R.id.likeBtn;
      LinearLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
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
      TextView likeImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (likeImpressionText == null) {
        break missingId;
      }

      id = R.id.likes_layout;
      LinearLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.playBtn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // playBtnText is optional even though playBtn above is checked, so a binding can hold
      // playBtn while playBtnText is null.
      TextView playBtnText = ViewBindings.findChildViewById(rootView, R.id.playBtnText);

      FrameLayout playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);

      id = R.id.saleIcon;
      AppCompatImageView saleIcon = ViewBindings.findChildViewById(rootView, id);
      if (saleIcon == null) {
        break missingId;
      }

      View subscription = ViewBindings.findChildViewById(rootView, R.id.subscription);

      LinearLayout trialLayout = ViewBindings.findChildViewById(rootView, R.id.trialLayout);

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Reached only after all fifteen checked lookups succeed; each optional field is passed
      // through as found, null included.
      return new FragmentImpressionOverlayBinding((ConstraintLayout) rootView, coverImage,
          dislikeImpressionBtn, dislikeImpressionIcon, dislikeImpressionText, favoriteBtn,
          favoriteIcon, favoriteText, frameLayout, impressionOverlay, impressionsLayout, likeBtn,
          likeIcon, likeImpressionBtn, likeImpressionIcon, likeImpressionText, likesLayout, nameText,
          playBtn, playBtnText, playerView, saleIcon, subscription, trialLayout, trialText);
    }
    // Converts the int id to its full resource name, such as "<package>:id/likes_layout", so the
    // message shows the layout's id spelling rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
