/*
 * Binds the fragment_category layout: inflate creates the hierarchy and bind fetches fourteen
 * required children by id and stores them, together with the root, in final fields. The root
 * doubles as fragmentCategoryRootView, so two accessors reach the same ConstraintLayout. Lookups
 * run in declaration order, and the first one that returns null ends binding with a
 * NullPointerException naming that id. Nothing is cached between calls; each call to bind searches
 * the hierarchy again and returns a new object.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.ClearFiltersButton;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FilterButton;
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the same instance is also exposed as fragmentCategoryRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterButton accessibilityFilterButton;

  @NonNull
  public final ClearFiltersButton clearFiltersButton;

  @NonNull
  public final FilterButton countryFilterButton;

  @NonNull
  public final ProgressBar filtersProgressBar;

  /**
   * Typed as plain View, so any view class with this id passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View focusHolderView;

  /**
   * Set from a cast of the root rather than a child lookup, so it is never null once bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout fragmentCategoryRootView;

  @NonNull
  public final FilterButton genreFilterButton;

  @NonNull
  public final ConstraintLayout navBar;

  @NonNull
  public final TextView nothingFoundTextView;

  /**
   * A ConstraintLayout Group whose visibility settings apply to the views it references rather
   * than to children of its own.
   */
  @NonNull
  public final Group nothingFoundViews;

  @NonNull
  public final WidgetLayoutView projectsGrid;

  @NonNull
  public final TextView resultsTitle;

  @NonNull
  public final TextView tryAnotherRequestTextView;

  @NonNull
  public final FilterButton yearFilterButton;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor stores its arguments
   * without checks.
   */
  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterButton accessibilityFilterButton,
      @NonNull ClearFiltersButton clearFiltersButton, @NonNull FilterButton countryFilterButton,
      @NonNull ProgressBar filtersProgressBar, @NonNull View focusHolderView,
      @NonNull ConstraintLayout fragmentCategoryRootView, @NonNull FilterButton genreFilterButton,
      @NonNull ConstraintLayout navBar, @NonNull TextView nothingFoundTextView,
      @NonNull Group nothingFoundViews, @NonNull WidgetLayoutView projectsGrid,
      @NonNull TextView resultsTitle, @NonNull TextView tryAnotherRequestTextView,
      @NonNull FilterButton yearFilterButton) {
    this.rootView = rootView;
    this.accessibilityFilterButton = accessibilityFilterButton;
    this.clearFiltersButton = clearFiltersButton;
    this.countryFilterButton = countryFilterButton;
    this.filtersProgressBar = filtersProgressBar;
    this.focusHolderView = focusHolderView;
    this.fragmentCategoryRootView = fragmentCategoryRootView;
    this.genreFilterButton = genreFilterButton;
    this.navBar = navBar;
    this.nothingFoundTextView = nothingFoundTextView;
    this.nothingFoundViews = nothingFoundViews;
    this.projectsGrid = projectsGrid;
    this.resultsTitle = resultsTitle;
    this.tryAnotherRequestTextView = tryAnotherRequestTextView;
    this.yearFilterButton = yearFilterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params; the caller adds getRoot()
   * wherever it belongs.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root even when attachToParent is false; true
   * requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include every required id; a root of
   * another class fails with ClassCastException at the fragmentCategoryRootView cast.
   */
  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check below skips the return and leaves id holding the id that failed.
    // For example, a missing navBar ends the search after six children were found, and the message
    // names navBar.
    missingId: {
      id = R.id.accessibilityFilterButton;
      FilterButton accessibilityFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityFilterButton == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      ClearFiltersButton clearFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.countryFilterButton;
      FilterButton countryFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (countryFilterButton == null) {
        break missingId;
      }

      id = R.id.filtersProgressBar;
      ProgressBar filtersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (filtersProgressBar == null) {
        break missingId;
      }

      id = R.id.focusHolderView;
      // The declared type is View, so this cast from the generic lookup cannot fail.
      View focusHolderView = ViewBindings.findChildViewById(rootView, id);
      if (focusHolderView == null) {
        break missingId;
      }

      // Unlike the other members this is not searched for, because it is the root itself.
      ConstraintLayout fragmentCategoryRootView = (ConstraintLayout) rootView;

      id = R.id.genreFilterButton;
      FilterButton genreFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (genreFilterButton == null) {
        break missingId;
      }

      id = R.id.navBar;
      ConstraintLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.nothingFoundTextView;
      TextView nothingFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundTextView == null) {
        break missingId;
      }

      id = R.id.nothingFoundViews;
      Group nothingFoundViews = ViewBindings.findChildViewById(rootView, id);
      if (nothingFoundViews == null) {
        break missingId;
      }

      id = R.id.projectsGrid;
      WidgetLayoutView projectsGrid = ViewBindings.findChildViewById(rootView, id);
      if (projectsGrid == null) {
        break missingId;
      }

      id = R.id.resultsTitle;
      TextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultsTitle == null) {
        break missingId;
      }

      id = R.id.tryAnotherRequestTextView;
      TextView tryAnotherRequestTextView = ViewBindings.findChildViewById(rootView, id);
      if (tryAnotherRequestTextView == null) {
        break missingId;
      }

      id = R.id.yearFilterButton;
      FilterButton yearFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (yearFilterButton == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded, and passes the root both as rootView and as
      // fragmentCategoryRootView.
      return new FragmentCategoryBinding((ConstraintLayout) rootView, accessibilityFilterButton,
          clearFiltersButton, countryFilterButton, filtersProgressBar, focusHolderView,
          fragmentCategoryRootView, genreFilterButton, navBar, nothingFoundTextView,
          nothingFoundViews, projectsGrid, resultsTitle, tryAnotherRequestTextView,
          yearFilterButton);
    }
    // Turns the numeric id left by the break into its resource name so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
