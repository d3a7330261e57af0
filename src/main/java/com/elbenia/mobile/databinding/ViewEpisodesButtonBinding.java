/*
 * Binds the view_episodes_button layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, attaches the layout
 * to it and then binds the parent itself, so getRoot returns the caller's ViewGroup. bind finds
 * the button container, the icon and the title under the root in that order, and throws naming the
 * first ID it cannot find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewEpisodesButtonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnEpisodes;

  @NonNull
  public final ImageView ivEpisodesIcon;

  @NonNull
  public final TextView tvEpisodesTitle;

  private ViewEpisodesButtonBinding(@NonNull View rootView, @NonNull LinearLayout btnEpisodes,
      @NonNull ImageView ivEpisodesIcon, @NonNull TextView tvEpisodesTitle) {
    this.rootView = rootView;
    this.btnEpisodes = btnEpisodes;
    this.ivEpisodesIcon = ivEpisodesIcon;
    this.tvEpisodesTitle = tvEpisodesTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEpisodesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form attaches the layout's views to parent; its return value is
    // not needed because binding starts from parent.
    inflater.inflate(R.layout.view_episodes_button, parent);
    // Lookups search everything under parent, including views parent held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static ViewEpisodesButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.btnEpisodes;
      LinearLayout btnEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (btnEpisodes == null) {
        break missingId;
      }

      id = R.id.ivEpisodesIcon;
      ImageView ivEpisodesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodesIcon == null) {
        break missingId;
      }

      id = R.id.tvEpisodesTitle;
      TextView tvEpisodesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesTitle == null) {
        break missingId;
      }

      return new ViewEpisodesButtonBinding(rootView, btnEpisodes, ivEpisodesIcon, tvEpisodesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
