/*
 * Maps a ConstraintLayout-rooted layout onto final fields: a MaterialToolbar, a divider View, an
 * ImageView, a ProgressBar and two RecyclerViews. inflate builds the tree and passes it to bind.
 * bind looks up six children in a fixed order and casts the root for the seventh field. If a child
 * is missing, it throws a NullPointerException naming the first one. rootView and rootContainer
 * end up referring to the same ConstraintLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFilteredProjectsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Same object as rootView; bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvAppliedFilters;

  @NonNull
  public final RecyclerView rvFilteredProjects;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentFilteredProjectsBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilteredProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters and attaching happens in the
    // next step.
    View root = inflater.inflate(2131558512, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilteredProjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the return and reaches the throw after this block.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_filter_icon;
      ImageView ivFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Cast from the root rather than looked up. Because it sits after three lookups, a missing
      // divider, iv_filter_icon or pb_loading is reported before a root of the wrong type would
      // raise ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The two RecyclerViews are looked up separately by their own IDs, and each one must be
      // present for the binding to be built.
      id = R.id.rv_applied_filters;
      RecyclerView rvAppliedFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvAppliedFilters == null) {
        break missingId;
      }

      id = R.id.rv_filtered_projects;
      RecyclerView rvFilteredProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvFilteredProjects == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentFilteredProjectsBinding((ConstraintLayout) rootView, divider, ivFilterIcon,
          pbLoading, rootContainer, rvAppliedFilters, rvFilteredProjects, toolbar);
    }
    // id is the ID of the lookup that returned null; the exception message carries its resource
    // name from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
