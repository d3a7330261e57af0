/*
 * Wraps the inflated category layout and exposes its search view, search background and search
 * result scroll container as typed fields. Both inflate overloads lead into bind, which looks up
 * each child by id in a fixed order. bind either returns a binding with every field filled or
 * throws on the first id it cannot find. The root view also serves as categoryRoot, so that field
 * and getRoot return the same instance.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.modules.category.CategoryRootLayout;
import ru.lorveren.moretv.modules.search.views.SearchView;
import ru.lorveren.moretv.ui.layouts.KeyboardSupportScrollView;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Holds the same view as categoryRoot, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  private final CategoryRootLayout rootView;

  @NonNull
  public final CategoryRootLayout categoryRoot;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchBackground;

  @NonNull
  public final KeyboardSupportScrollView searchResultContainer;

  private FragmentCategoryBinding(@NonNull CategoryRootLayout rootView,
      @NonNull CategoryRootLayout categoryRoot, @NonNull SearchView search,
      @NonNull LinearLayout searchBackground,
      @NonNull KeyboardSupportScrollView searchResultContainer) {
    this.rootView = rootView;
    this.categoryRoot = categoryRoot;
    this.search = search;
    this.searchBackground = searchBackground;
    this.searchResultContainer = searchResultContainer;
  }

  @Override
  @NonNull
  public CategoryRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout itself rather than the parent,
    // and bind needs that layout as its root, so any attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    CategoryRootLayout categoryRoot = (CategoryRootLayout) rootView;

    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      // Breaking at the first null skips the remaining lookups, so only the earliest missing id in
      // this order is reported.
      if (search == null) {
        break missingId;
      }

      id = R.id.searchBackground;
      LinearLayout searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchResultContainer;
      KeyboardSupportScrollView searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // root; a root of another type throws ClassCastException.
      return new FragmentCategoryBinding((CategoryRootLayout) rootView, categoryRoot, search,
          searchBackground, searchResultContainer);
    }
    // getResourceName yields the package:type/entry form, so a missing search view gives the
    // message "Missing required view with ID: com.elbenia.mobile:id/search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
