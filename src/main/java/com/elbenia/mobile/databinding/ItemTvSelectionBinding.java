/*
 * Binds the six views of the item_tv_selection layout: two images, the begin date, a progress bar,
 * the title and the type text. inflate attaches the layout to a required parent and then binds
 * that parent, so getRoot returns the caller's own ViewGroup. bind walks the ids in a fixed order
 * and throws a NullPointerException naming the first one that is absent.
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

public final class ItemTvSelectionBinding implements ViewBinding {
  /**
   * Set to whatever view bind received. Through inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GalleryImageView cardImage;

  @NonNull
  public final GalleryImageView channelIcon;

  @NonNull
  public final TextView programBeginDate;

  @NonNull
  public final ProgressBar programProgressBar;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView type;

  private ItemTvSelectionBinding(@NonNull View rootView, @NonNull GalleryImageView cardImage,
      @NonNull GalleryImageView channelIcon, @NonNull TextView programBeginDate,
      @NonNull ProgressBar programProgressBar, @NonNull TextView programTitle,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.channelIcon = channelIcon;
    this.programBeginDate = programBeginDate;
    this.programProgressBar = programProgressBar;
    this.programTitle = programTitle;
    this.type = type;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, so a null parent never reaches LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_tv_selection, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTvSelectionBinding bind(@NonNull View rootView) {
    int id;
    // All six fields are @NonNull, so every lookup is required. A null result jumps past the
    // constructor to the error path, with id still naming that lookup.
    missingId: {
      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.channelIcon;
      GalleryImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.programBeginDate;
      TextView programBeginDate = ViewBindings.findChildViewById(rootView, id);
      if (programBeginDate == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemTvSelectionBinding(rootView, cardImage, channelIcon, programBeginDate,
          programProgressBar, programTitle, type);
    }
    // Reached only through a break. For example, if programTitle is missing, id equals
    // R.id.programTitle and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
