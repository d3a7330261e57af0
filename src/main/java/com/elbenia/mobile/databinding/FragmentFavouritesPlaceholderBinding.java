/*
 * Binds the fragment_favourites_placeholder layout, whose LinearLayout root holds a toolbar, a
 * scrolling event list and an empty-state area with an image, title and subtitle. inflate always
 * ends in bind, which looks up eight children by id in declaration order and creates the binding
 * only when every one exists. The fields are final and set once in the private constructor, so a
 * binding stays tied to the views of the one root it was built from.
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

public final class FragmentFavouritesPlaceholderBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of most bindings in this package, this root is a
   * LinearLayout, so getRoot returns that type and bind casts to it.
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

  private FragmentFavouritesPlaceholderBinding(@NonNull LinearLayout rootView,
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
  public static FragmentFavouritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes parent's layout params; the view is
    // attached by addView when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_favourites_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Three resource ids use snake_case (event_list_recycler, events_scroll, fav_placeholder) and
    // the rest camelCase, each mapped to a camelCase field. The first lookup returning null breaks
    // out with id unchanged, so a layout missing events_scroll yields a message naming that entry,
    // and the views after it are not checked.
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

      // The cast requires the root to be a LinearLayout; any other root type fails here only after
      // all eight lookups have already succeeded.
      return new FragmentFavouritesPlaceholderBinding((LinearLayout) rootView, eventListRecycler,
          eventsScroll, favPlaceholder, favouritesEmpty, imageView, subTitleView, titleView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
