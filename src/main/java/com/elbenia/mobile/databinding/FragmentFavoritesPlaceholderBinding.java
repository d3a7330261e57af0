/*
 * Binds R.layout.fragment_favorites_placeholder, a LinearLayout root that holds a toolbar, a
 * scrollable event list and an empty-state block with an image, a title and a subtitle. inflate
 * inflates the layout, optionally attaches it to the parent and calls bind. bind requires all
 * eight child views and throws an exception naming the first one missing, so every field of a
 * returned binding is non-null. The binding sets no visibility or content itself.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFavoritesPlaceholderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventListRecycler;

  @NonNull
  public final NestedScrollView eventsScroll;

  @NonNull
  public final LinearLayoutCompat favPlaceholder;

  @NonNull
  public final ConstraintLayout favouritesEmpty;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private FragmentFavoritesPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eventListRecycler, @NonNull NestedScrollView eventsScroll,
      @NonNull LinearLayoutCompat favPlaceholder, @NonNull ConstraintLayout favouritesEmpty,
      @NonNull ImageView imageView, @NonNull TextView subTitleView, @NonNull TextView titleView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.eventListRecycler = eventListRecycler;
    this.eventsScroll = eventsScroll;
    this.favPlaceholder = favPlaceholder;
    this.favouritesEmpty = favouritesEmpty;
    this.imageView = imageView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root comes back; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_favorites_placeholder, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesPlaceholderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the missing
    // view. Some ids are snake_case, and their fields are camelCase: for example,
    // event_list_recycler is stored in eventListRecycler.
    missingId: {
      id = R.id.event_list_recycler;
      RecyclerView eventListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventListRecycler == null) {
        break missingId;
      }

      id = R.id.events_scroll;
      NestedScrollView eventsScroll = ViewBindings.findChildViewById(rootView, id);
      if (eventsScroll == null) {
        break missingId;
      }

      id = R.id.fav_placeholder;
      LinearLayoutCompat favPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (favPlaceholder == null) {
        break missingId;
      }

      id = R.id.favouritesEmpty;
      ConstraintLayout favouritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favouritesEmpty == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentFavoritesPlaceholderBinding((LinearLayout) rootView, eventListRecycler,
          eventsScroll, favPlaceholder, favouritesEmpty, imageView, subTitleView, titleView,
          toolbar);
    }
    // Resolves the numeric id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
