/*
 * Builds a typed holder for the ms_fragment_filtered_projects layout: inflate creates the view
 * tree and passes its root to bind, which finds six child views by id and hands them, together
 * with the root twice, to the private constructor. The root fills both the private rootView
 * returned by getRoot and the public rootContainer, so the two always refer to one object. bind
 * throws on the first id it cannot find, so a returned binding holds every view.
 */
package ru.lorveren.moretv.mobilesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.mobilesearch.R;

public final class MsFragmentFilteredProjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Set by casting the root in bind, with no id lookup, so it is the same object as rootView and
   * never causes the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvAppliedFilters;

  @NonNull
  public final RecyclerView rvFilteredProjects;

  @NonNull
  public final MaterialToolbar toolbar;

  private MsFragmentFilteredProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivFilterIcon, @NonNull ProgressBar pbLoading,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvAppliedFilters,
      @NonNull RecyclerView rvFilteredProjects, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivFilterIcon = ivFilterIcon;
    this.pbLoading = pbLoading;
    this.rootContainer = rootContainer;
    this.rvAppliedFilters = rvAppliedFilters;
    this.rvFilteredProjects = rvFilteredProjects;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsFragmentFilteredProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsFragmentFilteredProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root for bind; the view
    // joins parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ms_fragment_filtered_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsFragmentFilteredProjectsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the absent view; for
      // example, with divider and toolbar both absent, the block breaks at divider and only
      // divider is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivFilterIcon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches the children of rootView, so the root is taken
      // by casting instead. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout, and id keeps R.id.pbLoading, which has already been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rvAppliedFilters;
      RecyclerView rvAppliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvAppliedFilters == null) {
        break missingId;
      }

      id = R.id.rvFilteredProjects;
      RecyclerView rvFilteredProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvFilteredProjects == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups return a view.
      return new MsFragmentFilteredProjectsBinding((ConstraintLayout) rootView, divider, ivFilterIcon,
          pbLoading, rootContainer, rvAppliedFilters, rvFilteredProjects, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
