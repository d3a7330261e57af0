/*
 * Binds the seven views of the item_in_air_list layout to typed fields so callers avoid repeated
 * id lookups. The layout is inflated straight into a parent the caller supplies, and that parent
 * then becomes the binding's root, so the binding holds no root view of its own making. bind can
 * also be called on its own for any view whose subtree already holds every required id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemInAirListBinding implements ViewBinding {
  /**
   * Holds the view handed to bind. When the binding comes from inflate, this is the caller's
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardChannelName;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final TextView cardTimer;

  @NonNull
  public final TextView castName;

  @NonNull
  public final GalleryImageView chanelImage;

  @NonNull
  public final TextView subscriptionStatusText;

  private ItemInAirListBinding(@NonNull View rootView, @NonNull TextView cardChannelName,
      @NonNull GalleryImageView cardImage, @NonNull ProgressBar cardProgress,
      @NonNull TextView cardTimer, @NonNull TextView castName,
      @NonNull GalleryImageView chanelImage, @NonNull TextView subscriptionStatusText) {
    this.rootView = rootView;
    this.cardChannelName = cardChannelName;
    this.cardImage = cardImage;
    this.cardProgress = cardProgress;
    this.cardTimer = cardTimer;
    this.castName = castName;
    this.chanelImage = chanelImage;
    this.subscriptionStatusText = subscriptionStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInAirListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with a
    // named exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the inflated views to parent, so they
    // become its children.
    inflater.inflate(R.layout.item_in_air_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInAirListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // not found. The first missing view ends the search, and later views are never checked.
    missingId: {
      id = R.id.cardChannelName;
      TextView cardChannelName = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelName == null) {
        break missingId;
      }

      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.cardTimer;
      TextView cardTimer = ViewBindings.findChildViewById(rootView, id);
      if (cardTimer == null) {
        break missingId;
      }

      id = R.id.castName;
      TextView castName = ViewBindings.findChildViewById(rootView, id);
      if (castName == null) {
        break missingId;
      }

      id = R.id.chanelImage;
      GalleryImageView chanelImage = ViewBindings.findChildViewById(rootView, id);
      if (chanelImage == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusText;
      TextView subscriptionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      return new ItemInAirListBinding(rootView, cardChannelName, cardImage, cardProgress,
          cardTimer, castName, chanelImage, subscriptionStatusText);
    }
    // Turns the failing id into its resource name for the message. For example, if cardTimer is
    // missing after three successful lookups, the name has the form package:id/cardTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
