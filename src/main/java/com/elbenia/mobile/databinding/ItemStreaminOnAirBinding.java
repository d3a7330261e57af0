/*
 * Binds the item_streamin_on_air layout's seven views into a holder whose root is the caller's
 * parent view. inflate attaches the layout directly into that parent and then calls bind on it, so
 * the same parent is both the container and the result of getRoot. bind looks up the ids in field
 * order and builds the holder only when all of them are present. The first absent id is named in a
 * NullPointerException.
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
import ru.lorveren.moretv.core.customviews.RoundedImageView;

public final class ItemStreaminOnAirBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView cardImage;

  @NonNull
  public final GalleryImageView channelImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar programProgressBar;

  @NonNull
  public final TextView seriesNumberText;

  /**
   * Typed as a plain TextView here, unlike the field of the same name in ItemProjectTrackBinding,
   * so code shared between the two items cannot treat it as a SubscriptionStatusView.
   */
  @NonNull
  public final TextView subscriptionStatusText;

  @NonNull
  public final TextView timeText;

  private ItemStreaminOnAirBinding(@NonNull View rootView, @NonNull RoundedImageView cardImage,
      @NonNull GalleryImageView channelImage, @NonNull TextView nameText,
      @NonNull ProgressBar programProgressBar, @NonNull TextView seriesNumberText,
      @NonNull TextView subscriptionStatusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.channelImage = channelImage;
    this.nameText = nameText;
    this.programProgressBar = programProgressBar;
    this.seriesNumberText = seriesNumberText;
    this.subscriptionStatusText = subscriptionStatusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreaminOnAirBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because parent becomes the root of the returned
    // binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent through the two-argument inflate. Calling this twice on one parent adds
    // the views twice, and bind then resolves each id to just one of the duplicates.
    inflater.inflate(R.layout.item_streamin_on_air, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemStreaminOnAirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardImage;
      RoundedImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.channelImage;
      GalleryImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.programProgressBar;
      ProgressBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programProgressBar == null) {
        break missingId;
      }

      id = R.id.seriesNumberText;
      TextView seriesNumberText = ViewBindings.findChildViewById(rootView, id);
      if (seriesNumberText == null) {
        break missingId;
      }

      id = R.id.subscriptionStatusText;
      TextView subscriptionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionStatusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only once every lookup has succeeded; rootView is stored as given, with no cast.
      return new ItemStreaminOnAirBinding(rootView, cardImage, channelImage, nameText,
          programProgressBar, seriesNumberText, subscriptionStatusText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id, which the break left in
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
