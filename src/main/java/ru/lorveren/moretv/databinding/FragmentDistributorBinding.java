/*
 * Binds the fragment_distributor layout: a WidgetLayoutView grid, two GalleryImageView images
 * (logo and nav bar background) and a FrameLayout nav bar. inflate creates the tree and passes its
 * root to bind. bind resolves the four children in order and either builds the binding or throws a
 * NullPointerException carrying the name of the first missing ID.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.common.ui.GalleryImageView;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

/**
 * Holds one final, non-null reference per required view plus the ConstraintLayout root, all
 * assigned once by the private constructor.
 */
public final class FragmentDistributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetLayoutView distributorGrid;

  @NonNull
  public final GalleryImageView logo;

  @NonNull
  public final FrameLayout navBar;

  @NonNull
  public final GalleryImageView navBarBackground;

  private FragmentDistributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetLayoutView distributorGrid, @NonNull GalleryImageView logo,
      @NonNull FrameLayout navBar, @NonNull GalleryImageView navBarBackground) {
    this.rootView = rootView;
    this.distributorGrid = distributorGrid;
    this.logo = logo;
    this.navBar = navBar;
    this.navBarBackground = navBarBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment is done separately so that bind gets
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_distributor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDistributorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor. id still holds the last ID tried, so the
    // thrown message names exactly the view that was not found.
    missingId: {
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

      // A non-ConstraintLayout root fails this cast.
      return new FragmentDistributorBinding((ConstraintLayout) rootView, distributorGrid, logo,
          navBar, navBarBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
