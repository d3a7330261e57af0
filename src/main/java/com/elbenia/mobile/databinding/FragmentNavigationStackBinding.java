/*
 * Gives typed access to the toolbar and the fragment container of the navigation-stack layout.
 * Both inflate overloads end in bind. bind looks up the container first and then the toolbar, and
 * throws naming the first one that is missing, so a returned binding always holds both views.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Typed handles to the fragment_navigation_stack views: the toolbar and the container the stack's
 * fragments are placed in.
 */
public final class FragmentNavigationStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id stack_fragment_container; the field name is that id written in camelCase.
   */
  @NonNull
  public final FrameLayout stackFragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentNavigationStackBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout stackFragmentContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stackFragmentContainer = stackFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationStackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached with default layout params.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentNavigationStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationStackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports the container's id.
      id = R.id.stack_fragment_container;
      FrameLayout stackFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stackFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentNavigationStackBinding((ConstraintLayout) rootView, stackFragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
