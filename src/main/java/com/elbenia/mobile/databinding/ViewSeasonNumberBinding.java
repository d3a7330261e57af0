/*
 * Binds a layout that is inflated straight into a caller-supplied container, exposing the
 * container itself as root along with its tabsRecycler child.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewSeasonNumberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView tabsRecycler;

  private ViewSeasonNumberBinding(@NonNull View rootView, @NonNull RecyclerView tabsRecycler) {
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
    // The explicit check stops a null parent before it reaches the inflater, because this layout
    // can only be bound once it is attached to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind therefore receives
    // parent rather than a separately inflated root, and finds tabsRecycler among its children.
    inflater.inflate(R.layout.view_season_number, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSeasonNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabsRecycler;
      RecyclerView tabsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecycler == null) {
        break missingId;
      }

      // rootView is stored uncast as View, so any container type is accepted here.
      return new ViewSeasonNumberBinding(rootView, tabsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
