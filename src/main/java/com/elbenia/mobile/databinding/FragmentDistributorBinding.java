/*
 * Binds the distributor screen layout, whose root is a LinearLayout, to typed fields. inflate
 * inflates R.layout.fragment_distributor, adds it to the parent when asked, and passes it to bind.
 * bind requires all six child views and throws an exception naming the first one it cannot find,
 * so every field of a returned binding is non-null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentDistributorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final WidgetLayoutView distributorGrid;

  @NonNull
  public final GalleryImageView logo;

  @NonNull
  public final FrameLayout navBar;

  @NonNull
  public final GalleryImageView navBarBackground;

  @NonNull
  public final FrameLayout navbarContainer;

  /**
   * Private, so only bind creates instances, after checking each argument.
   */
  private FragmentDistributorBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull WidgetLayoutView distributorGrid, @NonNull GalleryImageView logo,
      @NonNull FrameLayout navBar, @NonNull GalleryImageView navBarBackground,
      @NonNull FrameLayout navbarContainer) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.distributorGrid = distributorGrid;
    this.logo = logo;
    this.navBar = navBar;
    this.navBarBackground = navBarBackground;
    this.navbarContainer = navbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_distributor, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // id is set before each lookup, so breaking out on a null result leaves id naming the missing
    // view; checks stop at the first miss.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.distributorGrid;
      WidgetLayoutView distributorGrid = ViewBindings.findChildViewById(rootView, id);
      if (distributorGrid == null) {
        break missingId;
      }

      id = R.id.logo;
      GalleryImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.navBar;
      FrameLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.navBarBackground;
      GalleryImageView navBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (navBarBackground == null) {
        break missingId;
      }

      id = R.id.navbarContainer;
      FrameLayout navbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (navbarContainer == null) {
        break missingId;
      }

      // Reached only if all six views were found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentDistributorBinding((LinearLayout) rootView, backBtn, distributorGrid, logo,
          navBar, navBarBackground, navbarContainer);
    }
    // Resolves the id to its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
