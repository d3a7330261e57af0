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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.exoplayer2.ui.PlayerView;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.core_ui_common.views.SubscriptionStatusView;
import ru.lorveren.moretv.ui.MobileProgressBarPlayButton;

/**
 * Binding for R.layout.view_cover, which is inflated straight into a caller-supplied parent. That
 * parent is the root, typed only as View, and is never cast.
 */
public final class ViewCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView coverImage;

  @NonNull
  public final LinearLayout favoriteBtn;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteText;

  /**
   * frameLayout, impressionsLayout and trialLayout are nullable. bind keeps them even when the
   * lookup finds nothing, so callers must check them before use.
   */
  @Nullable
  public final FrameLayout frameLayout;

  @Nullable
  public final LinearLayout impressionsLayout;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MobileProgressBarPlayButton playBtn;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView saleIcon;

  @NonNull
  public final SubscriptionStatusView subscription;

  @Nullable
  public final LinearLayout trialLayout;

  @NonNull
  public final TextView trialText;

  private ViewCoverBinding(@NonNull View rootView, @NonNull GalleryImageView coverImage,
      @NonNull LinearLayout favoriteBtn, @NonNull ImageView favoriteIcon,
      @NonNull TextView favoriteText, @Nullable FrameLayout frameLayout,
      @Nullable LinearLayout impressionsLayout, @NonNull LinearLayout likeBtn,
      @NonNull ImageView likeIcon, @NonNull TextView nameText,
      @NonNull MobileProgressBarPlayButton playBtn, @NonNull PlayerView playerView,
      @NonNull AppCompatImageView saleIcon, @NonNull SubscriptionStatusView subscription,
      @Nullable LinearLayout trialLayout, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.favoriteBtn = favoriteBtn;
    this.favoriteIcon = favoriteIcon;
    this.favoriteText = favoriteText;
    this.frameLayout = frameLayout;
    this.impressionsLayout = impressionsLayout;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.nameText = nameText;
    this.playBtn = playBtn;
    this.playerView = playerView;
    this.saleIcon = saleIcon;
    this.subscription = subscription;
    this.trialLayout = trialLayout;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root. A null parent is rejected here
    // with a named NullPointerException instead of failing later in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, and bind then searches parent's
    // children. A view with the same ID that parent already held can therefore be matched instead
    // of the new one.
    inflater.inflate(R.layout.view_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first missing required view, and the exception reports it. Lookups
    // for the nullable views never break, so their absence is silent.
    missingId: {
      id = R.id.coverImage;
      GalleryImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.impressions_layout;
      LinearLayout impressionsLayout = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.playBtn;
      MobileProgressBarPlayButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.saleIcon;
      AppCompatImageView saleIcon = ViewBindings.findChildViewById(rootView, id);
      if (saleIcon == null) {
        break missingId;
      }

      id = R.id.subscription;
      SubscriptionStatusView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.trialLayout;
      LinearLayout trialLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several neighbours share a type, such as the
      // LinearLayouts and the TextViews, so a swap compiles but binds the wrong views.
      return new ViewCoverBinding(rootView, coverImage, favoriteBtn, favoriteIcon, favoriteText,
          frameLayout, impressionsLayout, likeBtn, likeIcon, nameText, playBtn, playerView, saleIcon,
          subscription, trialLayout, trialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
