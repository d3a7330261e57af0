/*
 * Holds direct references to the views of the playback card layout, so callers can use them
 * without repeated lookups. A binding comes from inflate, which builds the layout and hands its
 * root to bind, or from bind alone on a view tree that already exists. bind resolves each child by
 * ID below the root. It stops at the first one that is absent with a NullPointerException naming
 * it, so a returned binding always has all six children non-null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;

public final class ViewPlaybackBinding implements ViewBinding {
  /**
   * bind casts the given root to CardView, so a root of any other type fails with a
   * ClassCastException, and only after all six children were found.
   */
  private final CardView rootView;

  public final GalleryImageView cardImage;

  public final ProgressBar programProgressBar;

  public final ImageView projectDelete;

  public final TextView projectDuration;

  public final TextView projectName;

  public final TextView projectSubName;

  private ViewPlaybackBinding(CardView rootView, GalleryImageView cardImage,
      ProgressBar programProgressBar, ImageView projectDelete, TextView projectDuration,
      TextView projectName, TextView projectSubName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.programProgressBar = programProgressBar;
    this.projectDelete = projectDelete;
    this.projectDuration = projectDuration;
    this.projectName = projectName;
    this.projectSubName = projectSubName;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root gets no layout params derived from a parent and is
   * not attached anywhere.
   */
  public static ViewPlaybackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPlaybackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. parent is used only to resolve layout params, and
    // attaching is done by hand below, so bind receives the inflated root rather than the parent.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewPlaybackBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardImage;
      GalleryImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.programProgressBar;
      ProgressBar programProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (programProgressBar == null) {
        break missingId;
      }

      id = R.id.projectDelete;
      ImageView projectDelete = ViewBindings.findChildViewById(rootView, id);
      if (projectDelete == null) {
        break missingId;
      }

      id = R.id.projectDuration;
      TextView projectDuration = ViewBindings.findChildViewById(rootView, id);
      if (projectDuration == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectSubName;
      TextView projectSubName = ViewBindings.findChildViewById(rootView, id);
      if (projectSubName == null) {
        break missingId;
      }

      return new ViewPlaybackBinding((CardView) rootView, cardImage, programProgressBar,
          projectDelete, projectDuration, projectName, projectSubName);
    }
    // id still holds the last ID tried. If programProgressBar is missing, for example, the message
    // names that entry in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
