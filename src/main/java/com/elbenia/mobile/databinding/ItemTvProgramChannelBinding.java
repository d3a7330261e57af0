/*
 * Binds the favorite icon and logo of the item_tv_program_channel layout. The layout is inflated
 * directly into a parent the caller supplies, and that parent then serves as the binding root.
 * bind checks favorite before logo and throws on the first one it cannot find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ItemTvProgramChannelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final GalleryImageView logo;

  private ItemTvProgramChannelBinding(@NonNull View rootView, @NonNull ImageView favorite,
      @NonNull GalleryImageView logo) {
    this.rootView = rootView;
    this.favorite = favorite;
    this.logo = logo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvProgramChannelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull is not enforced. The parent is required because the layout's
    // views are added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_tv_program_channel, parent);
    // Binds against parent itself, so both ids are searched among the views just added to it and
    // among any views it already held.
    return bind(parent);
  }

  @NonNull
  public static ItemTvProgramChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.logo;
      GalleryImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new ItemTvProgramChannelBinding(rootView, favorite, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
