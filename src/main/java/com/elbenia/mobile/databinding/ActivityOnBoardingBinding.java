/*
 * Holds typed references to the views of the on-boarding layout so callers need no repeated ID
 * lookups. Either inflate overload creates the layout and hands its root to bind, which casts the
 * root to a FrameLayout, finds the fragment container beneath it and builds the binding. Bind can
 * also be called on a view that is already inflated.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llBackground;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  /**
   * Private, so every instance comes out of bind with all references checked non-null.
   */
  private ActivityOnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llBackground, @NonNull FrameLayout mainFragmentContainer) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.mainFragmentContainer = mainFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; attachToParent
    // true needs a non-null parent, which then receives the view.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // The root view itself serves as the background layout.
    FrameLayout llBackground = (FrameLayout) rootView;

    int id = R.id.main_fragment_container;
    FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // The error names the resource in the form package:id/main_fragment_container, so a layout
    // without that ID fails here rather than at first use.
    if (mainFragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityOnBoardingBinding((FrameLayout) rootView, llBackground,
        mainFragmentContainer);
  }
}
