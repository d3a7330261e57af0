/*
 * Binds the views of the pp_fragment_project_cover layout to typed fields so callers can reach
 * them without repeated id lookups. A binding is made in one of two ways: the inflate methods
 * inflate the layout and pass its root to bind, or a caller runs bind directly on a root inflated
 * elsewhere. bind looks up eighteen child views in a fixed order. It builds the binding only when
 * every one is found, and otherwise throws with the first missing id. The fields are final and set
 * once, so a binding stays tied to the view tree it was built from.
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

public final class PpFragmentProjectCoverBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind casts the view it receives to
   * FrameLayout, so the root must have that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The constructor sets each public field once, from a lookup in bind that was already checked
   * for null, so no field is null on a built binding.
   */
  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final GalleryImageView coverImage;

  @NonNull
  public final ConstraintLayout favoriteBtn;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout impressionsLayout;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final AppCompatImageView saleIcon;

  @NonNull
  public final ShimmerFrameLayout shimmerFavorite;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView trialText;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field non-null.
   */
  private PpFragmentProjectCoverBinding(@NonNull FrameLayout rootView,
                                        @NonNull Barrier buttonsBarrier, @NonNull ConstraintLayout clContent,
                                        @NonNull GalleryImageView coverImage,
                                        @NonNull ConstraintLayout favoriteBtn, @NonNull ImageView favoriteIcon,
                                        @NonNull TextView favoriteText, @NonNull FrameLayout frameLayout,
                                        @NonNull LinearLayout impressionsLayout, @NonNull LinearLayout likeBtn,
                                        @NonNull ImageView likeIcon, @NonNull TextView nameText,
                                        @NonNull LinearLayout placeholder, @NonNull LinearLayout playBtn,
                                        @NonNull TextView playBtnText, @NonNull AppCompatImageView saleIcon,
                                        @NonNull ShimmerFrameLayout shimmerFavorite,
                                        @NonNull TextView subscription, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.clContent = clContent;
    this.coverImage = coverImage;
    this.favoriteBtn = favoriteBtn;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.frameLayout = frameLayout;
    this.impressionsLayout = impressionsLayout;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.nameText = nameText;
    this.placeholder = placeholder;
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
  public static PpFragmentProjectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFragmentProjectCoverBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params of the parent's type for
    // the root. Attaching is left to addView below, because with attachToRoot true the inflater
    // would return the parent instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.pp_fragment_project_cover, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpFragmentProjectCoverBinding bind(@NonNull View rootView) {
      // id holds the view being looked up, so a missing one can be named in the error
      int id;
      // A failed lookup breaks out of this block, skips the return and lands on the error code
      // after it; lookups run in the order written, so when several views are missing only the
      // first is reported.
      missingId: {
          id = R.id.buttonsBarrier;
          // findChildViewById returns null when no view under rootView has the id; the result is
          // cast to the declared type, so a view of another class under this id throws a
          // ClassCastException instead of reaching the null check.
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
          // The resource id is impressions_layout while the field is impressionsLayout; renaming
          // the id in the layout means changing this reference too.
          LinearLayout impressionsLayout = ViewBindings.findChildViewById(rootView, id);
          if (impressionsLayout == null) {
              break missingId;
          }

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

          id = R.id.nameText;
          TextView nameText = ViewBindings.findChildViewById(rootView, id);
          if (nameText == null) {
              break missingId;
          }

          id = R.id.placeholder;
          LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
          if (placeholder == null) {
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

          // Reached only when all eighteen lookups succeeded.
          return new PpFragmentProjectCoverBinding((FrameLayout) rootView, buttonsBarrier, clContent,
              coverImage, favoriteBtn, favoriteIcon, favoriteText, frameLayout, impressionsLayout,
              likeBtn, likeIcon, nameText, placeholder, playBtn, playBtnText, saleIcon,
              shimmerFavorite, subscription, trialText);
      }
      // id still holds the value set just before the failed lookup: if favoriteBtn is absent, the
      // first three checks pass, id is R.id.favoriteBtn at the break, and getResourceName turns it
      // into the package:id/favoriteBtn form used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
