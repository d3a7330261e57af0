/*
 * Gives typed access to the fragment_navigation_stack layout, whose only bound child is a
 * FrameLayout under a ConstraintLayout root. bind performs a single lookup, so the binding either
 * holds that container or is never created.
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

public final class FragmentNavigationStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout stackFragmentContainer;

  private FragmentNavigationStackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout stackFragmentContainer) {
    this.rootView = rootView;
    this.stackFragmentContainer = stackFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching, so addView below is the only place
    // where the root joins parent.
    View root = inflater.inflate(R.layout.fragment_navigation_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationStackBinding bind(@NonNull View rootView) {
    // With only one lookup, id can only hold R.id.stack_fragment_container when the error path
    // runs.
    int id;
    missingId: {
      id = R.id.stack_fragment_container;
      FrameLayout stackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stackFragmentContainer == null) {
        break missingId;
      }

      // Returned as soon as the container is found; the ConstraintLayout cast assumes that the
      // layout's root has that type.
      return new FragmentNavigationStackBinding((ConstraintLayout) rootView, stackFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
