/*
 * Binds the fragment_current_filter layout to typed fields: a progress bar, a
 * TvNavigateRecyclerView list and a FrameLayout menu container. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up each child by ID and either returns a binding
 * holding all three views or throws, naming the first ID it could not find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.TvNavigateRecyclerView;

/**
 * Instances come only from bind, so every public field is non-null and points into the tree whose
 * root getRoot returns.
 */
public final class FragmentCurrentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar composeFiltersProgressBar;

  @NonNull
  public final TvNavigateRecyclerView filtersList;

  @NonNull
  public final FrameLayout menuContainer;

  private FragmentCurrentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar composeFiltersProgressBar, @NonNull TvNavigateRecyclerView filtersList,
      @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.composeFiltersProgressBar = composeFiltersProgressBar;
    this.filtersList = filtersList;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. Attaching happens below, which means bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_current_filter, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it holds the ID of the missing view.
    // Lookups run in field order and the first miss ends the search.
    missingId: {
      id = R.id.composeFiltersProgressBar;
      ProgressBar composeFiltersProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (composeFiltersProgressBar == null) {
        break missingId;
      }

      id = R.id.filtersList;
      TvNavigateRecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups have passed.
      return new FragmentCurrentFilterBinding((ConstraintLayout) rootView,
          composeFiltersProgressBar, filtersList, menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
