/*
 * Binds the fragment_person_projects layout to typed fields for its list and toolbar. The inflate
 * methods build the view tree, add it to a parent only on request, and pass the root to bind. bind
 * looks up both children by id and throws if either is absent. The only state is the three view
 * references, set once in the constructor.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentPersonProjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPersonProjects;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPersonProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPersonProjects, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvPersonProjects = rvPersonProjects;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies the root's layout
    // params, and attaching happens through addView so both paths end in the same bind call.
    View root = inflater.inflate(R.layout.fragment_person_projects, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so a parent is
      // required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonProjectsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rvPersonProjects;
      RecyclerView rvPersonProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonProjects == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new FragmentPersonProjectsBinding((ConstraintLayout) rootView, rvPersonProjects,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
