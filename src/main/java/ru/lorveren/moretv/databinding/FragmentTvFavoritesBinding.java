/*
 * Holds the views of the fragment_tv_favorites layout: a title, a logo, a no-results frame, a
 * circular progress bar and a WidgetLayoutView for results, all inside a ConstraintLayout root.
 * inflate produces the view tree and passes it to bind, which resolves five children by id and
 * throws on the first absent one. The root itself is exposed twice, through getRoot and as
 * searchContainer.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentTvFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView favoritesTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout noResults;

  @NonNull
  public final ProgressBar pbCircle;

  @NonNull
  public final WidgetLayoutView rvSearch;

  /**
   * Refers to the same object as rootView, so changes made through either one affect a single
   * view.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  private FragmentTvFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView favoritesTitle, @NonNull ImageView logo, @NonNull FrameLayout noResults,
      @NonNull ProgressBar pbCircle, @NonNull WidgetLayoutView rvSearch,
      @NonNull ConstraintLayout searchContainer) {
    this.rootView = rootView;
    this.favoritesTitle = favoritesTitle;
    this.logo = logo;
    this.noResults = noResults;
    this.pbCircle = pbCircle;
    this.rvSearch = rvSearch;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs so it
    // can use the root as searchContainer.
    View root = inflater.inflate(R.layout.fragment_tv_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run title, logo, noResults, pbCircle, rvSearch. With logo and rvSearch both absent,
      // the message names logo, the first one reached.
      id = R.id.favoritesTitle;
      TextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noResults;
      FrameLayout noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.pbCircle;
      ProgressBar pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      WidgetLayoutView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // No lookup is made here and the root view is reused, since the child search only covers
      // descendants and could not return the root.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      return new FragmentTvFavoritesBinding((ConstraintLayout) rootView, favoritesTitle, logo,
          noResults, pbCircle, rvSearch, searchContainer);
    }
    // Only reached through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
