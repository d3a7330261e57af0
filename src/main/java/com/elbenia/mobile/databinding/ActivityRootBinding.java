/*
 * Binds the root activity layout, a CoordinatorLayout, to six typed fields. The inflate overloads
 * inflate the layout and pass its root to bind. Bind looks up each required view by ID in a fixed
 * order and either returns a fully populated binding or throws, naming the first ID it could not
 * find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.layouts.KeyboardSupportScrollView;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final KeyboardSupportScrollView mainContainer;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final FrameLayout rootProgress;

  @NonNull
  public final ProgressBar rootProgressBar;

  @NonNull
  public final View statusBarPadding;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ActivityRootBinding(@NonNull CoordinatorLayout rootView, @NonNull View anchorView,
      @NonNull KeyboardSupportScrollView mainContainer, @NonNull LinearLayout rootContainer,
      @NonNull FrameLayout rootProgress, @NonNull ProgressBar rootProgressBar,
      @NonNull View statusBarPadding) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.mainContainer = mainContainer;
    this.rootContainer = rootContainer;
    this.rootProgress = rootProgress;
    this.rootProgressBar = rootProgressBar;
    this.statusBarPadding = statusBarPadding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null and the view is added explicitly.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported below.
    int id;
    // A break skips the constructor and lands on the throw with id still set to the failed lookup.
    // For example, if rootContainer is missing, anchorView and mainContainer were found, id is
    // R.id.rootContainer and the message names it; rootProgress and later views are never checked.
    missingId: {
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      KeyboardSupportScrollView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.rootContainer;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.rootProgress;
      FrameLayout rootProgress = ViewBindings.findChildViewById(rootView, id);
      if (rootProgress == null) {
        break missingId;
      }

      id = R.id.rootProgressBar;
      ProgressBar rootProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rootProgressBar == null) {
        break missingId;
      }

      id = R.id.statusBarPadding;
      View statusBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPadding == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new ActivityRootBinding((CoordinatorLayout) rootView, anchorView, mainContainer,
          rootContainer, rootProgress, rootProgressBar, statusBarPadding);
    }
    // getResourceName gives the full name, such as package:id/rootContainer, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
