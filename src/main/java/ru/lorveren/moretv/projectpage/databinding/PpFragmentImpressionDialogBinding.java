/*
 * Binds the impression dialog layout, whose root is a FrameLayout, to 24 typed child views:
 * containers, buttons, icons, texts, a constraint Barrier and a shimmer wrapper. Both inflate
 * overloads inflate the layout detached and optionally add the result to a parent. They then hand
 * the root to bind. bind looks up each id in a fixed order inside the root and stops at the first
 * absent one with a NullPointerException naming it. Otherwise it casts the root and calls the
 * private constructor, so every field of a returned binding is non-null.
 */
package ru.lorveren.moretv.projectpage.databinding;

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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.projectpage.R;

public final class PpFragmentImpressionDialogBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the view it is given to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that other views can be constrained to; it still
   * carries an id and is required here like any visible view.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as the project's GalleryImageView, so the view with id coverImage must be of that class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GalleryImageView coverImage;

  @NonNull
  public final LinearLayout dislikeImpressionBtn;

  @NonNull
  public final ImageView dislikeImpressionIcon;

  @NonNull
  public final TextView dislikeImpressionText;

  @NonNull
  public final LinearLayout dismissBtn;

  @NonNull
  public final ConstraintLayout favoriteBtn;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteText;

  /**
   * Looked up among rootView's children by R.id.frameLayout, so this is a separate view from
   * rootView even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Camel-case field backed by the snake-case id R.id.impressions_layout; the lookup in bind uses
   * that id, not the field name.
   */
  @NonNull
  public final LinearLayout impressionsLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeImpressionBtn;

  @NonNull
  public final ImageView likeImpressionIcon;

  @NonNull
  public final TextView likeImpressionText;

  @NonNull
  public final LinearLayout llImpressions;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final AppCompatImageView saleIcon;

  /**
   * Typed as the library's ShimmerFrameLayout, so the view with id shimmerFavorite must use that
   * class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFavorite;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView trialText;

  /**
   * Takes the root plus the 24 children in the same order as the lookups in bind; only bind calls
   * it, after all lookups have succeeded.
   */
  private PpFragmentImpressionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull ConstraintLayout clContent,
      @NonNull GalleryImageView coverImage, @NonNull LinearLayout dislikeImpressionBtn,
      @NonNull ImageView dislikeImpressionIcon, @NonNull TextView dislikeImpressionText,
      @NonNull LinearLayout dismissBtn, @NonNull ConstraintLayout favoriteBtn,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteText,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout impressionsLayout,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeImpressionBtn,
      @NonNull ImageView likeImpressionIcon, @NonNull TextView likeImpressionText,
      @NonNull LinearLayout llImpressions, @NonNull TextView nameText,
      @NonNull LinearLayout playBtn, @NonNull TextView playBtnText,
      @NonNull AppCompatImageView saleIcon, @NonNull ShimmerFrameLayout shimmerFavorite,
      @NonNull TextView subscription, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.clContent = clContent;
    this.coverImage = coverImage;
    this.dislikeImpressionBtn = dislikeImpressionBtn;
    this.dislikeImpressionIcon = dislikeImpressionIcon;
    this.dislikeImpressionText = dislikeImpressionText;
    this.dismissBtn = dismissBtn;
    this.favoriteBtn = favoriteBtn;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.frameLayout = frameLayout;
    this.impressionsLayout = impressionsLayout;
    this.likeIcon = likeIcon;
    this.likeImpressionBtn = likeImpressionBtn;
    this.likeImpressionIcon = likeImpressionIcon;
    this.likeImpressionText = likeImpressionText;
    this.llImpressions = llImpressions;
    this.nameText = nameText;
    this.playBtn = playBtn;
    this.playBtnText = playBtnText;
    this.saleIcon = saleIcon;
    this.shimmerFavorite = shimmerFavorite;
    this.subscription = subscription;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpFragmentImpressionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the root's layout attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFragmentImpressionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when the caller asked to attach, so the returned
    // view is the layout's own FrameLayout and not parent; addView attaches it afterwards.
    View root = inflater.inflate(R.layout.pp_fragment_impression_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpFragmentImpressionDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    // The labeled block sends each failed lookup to the single error path below, with id left at
    // the view that was not found.
    missingId: {
      id = R.id.buttonsBarrier;
      // findChildViewById is generic, so each result is cast at its assignment; a view with the
      // right id but a different class throws ClassCastException rather than reaching the
      // missing-id path.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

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
      TextView dislikeImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImpressionText == null) {
        break missingId;
      }

      id = R.id.dismissBtn;
      LinearLayout dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ConstraintLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favoriteText;
      TextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.impressions_layout;
      LinearLayout impressionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (impressionsLayout == null) {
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

      id = R.id.llImpressions;
      LinearLayout llImpressions = ViewBindings.findChildViewById(rootView, id);
      if (llImpressions == null) {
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

      id = R.id.playBtnText;
      TextView playBtnText = ViewBindings.findChildViewById(rootView, id);
      if (playBtnText == null) {
        break missingId;
      }

      // Checks run top to bottom: if saleIcon and trialText are both missing, the break here fires
      // first, and the message names only saleIcon.
      id = R.id.saleIcon;
      AppCompatImageView saleIcon = ViewBindings.findChildViewById(rootView, id);
      if (saleIcon == null) {
        break missingId;
      }

      id = R.id.shimmerFavorite;
      ShimmerFrameLayout shimmerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFavorite == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // The root cast runs last, so a non-FrameLayout root that contains all 24 ids still fails,
      // with ClassCastException, only after every lookup.
      return new PpFragmentImpressionDialogBinding((FrameLayout) rootView, buttonsBarrier, clContent,
          coverImage, dislikeImpressionBtn, dislikeImpressionIcon, dislikeImpressionText, dismissBtn,
          favoriteBtn, favoriteIcon, favoriteText, frameLayout, impressionsLayout, likeIcon,
          likeImpressionBtn, likeImpressionIcon, likeImpressionText, llImpressions, nameText,
          playBtn, playBtnText, saleIcon, shimmerFavorite, subscription, trialText);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
