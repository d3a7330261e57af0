/*
 * Holds typed references to the seven views of the item_in_air_list layout so callers need no
 * repeated lookups. inflate adds the layout's views straight into a required parent and then calls
 * bind on that parent, so getRoot returns the caller's parent rather than a new view. bind looks
 * up each id in a fixed order and builds the binding only when every view is found. The first
 * absent id ends the lookup and is reported by resource name in a NullPointerException.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemInAirListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardChannelName;

  @NonNull
  public final ImageView cardImage;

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
      @NonNull ImageView cardImage, @NonNull ProgressBar cardProgress,
      @NonNull TextView cardTimer, @NonNull TextView castName, @NonNull GalleryImageView chanelImage,
      @NonNull TextView subscriptionStatusText) {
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
    // @NonNull is not enforced at run time, so a null parent is rejected here; bind needs the
    // views attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // With a non-null root this form attaches the inflated views to parent, so the return value
	   // is dropped and lookups go through parent.
	   inflater.inflate(R.layout.item_in_air_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInAirListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the absent view: if cardImage is
    // missing, id is R.id.cardImage when the block exits.
    missingId: {
      id = R.id.cardChannelName;
      TextView cardChannelName = ViewBindings.findChildViewById(rootView, id);
      if (cardChannelName == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups succeeded, so no field is null.
      return new ItemInAirListBinding(rootView, cardChannelName, cardImage, cardProgress,
          cardTimer, castName, chanelImage, subscriptionStatusText);
    }
    // Turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
