/*
 * Exposes the tabsRecycler view from the view_season_number layout after that layout has been
 * inflated into a parent the caller supplies. inflate adds the layout's views straight into parent
 * and then binds parent itself, so getRoot returns the caller's container rather than a new view.
 * bind alone can wrap any view that already contains the recycler.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvNavigateRecyclerView;

public final class ViewSeasonNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TvNavigateRecyclerView tabsRecycler;

  private ViewSeasonNumberBinding(@NonNull View rootView,
      @NonNull TvNavigateRecyclerView tabsRecycler) {
    this.rootView = rootView;
    this.tabsRecycler = tabsRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeasonNumberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check still matters because Java callers are not held to @NonNull, and without
    // a parent the inflated views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so no separate addView step is
    // needed.
    inflater.inflate(R.layout.view_season_number, parent);
    // Passing parent rather than the inflate result makes parent the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewSeasonNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches the root's descendants; null here means the layout placed under this root lacks
      // the recycler.
      TvNavigateRecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, R.id.tabsRecycler);
      if (tabsRecycler == null) {
        id = R.id.tabsRecycler;
        break missingId;
      }
      return new ViewSeasonNumberBinding(rootView, tabsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
