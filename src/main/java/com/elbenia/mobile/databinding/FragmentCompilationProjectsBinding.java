/*
 * Wraps the inflated compilation projects layout and exposes a nested app bar binding, the root
 * ConstraintLayout under the name container, and a RecyclerView. The inflate overloads create the
 * view and pass it to bind. bind checks appbar and rvCompilationProjects by id and throws naming
 * the first one absent. container needs no lookup and the same instance is returned by getRoot.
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

public final class FragmentCompilationProjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under the appbar id, not that view itself.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvCompilationProjects;

  private FragmentCompilationProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvCompilationProjects) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.rvCompilationProjects = rvCompilationProjects;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompilationProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompilationProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_compilation_projects, parent, false);
    // Requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompilationProjectsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is left at the failing lookup when a break leaves the block.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Built only after the app bar view is found, and before the RecyclerView lookup, so it is
      // created even if that later lookup fails.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      // Taken by casting the root because findChildViewById searches only below it; id is not
      // updated, so a wrong root type throws ClassCastException instead of the missing view
      // message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rvCompilationProjects;
      RecyclerView rvCompilationProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvCompilationProjects == null) {
        break missingId;
      }

      return new FragmentCompilationProjectsBinding((ConstraintLayout) rootView, binding_appbar,
          container, rvCompilationProjects);
    }
    // For example, a missing list produces a message ending in "id/rvCompilationProjects".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
