/*
 * Binds the fragment_bottom_navigation layout. bind requires a TabLayout, a LinearLayout and a
 * FrameLayout, and also picks up one FrameLayout that may be missing. It checks the required ids
 * in order and throws naming the first one absent. The optional container is looked up without
 * touching id, so its absence never triggers the exception.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bottomTabBar;

  /**
   * The only nullable field; bind stores whatever the lookup returned, so callers must check it
   * for null before use.
   */
  @Nullable
  public final FrameLayout bottomTabBarContainer;

  @NonNull
  public final LinearLayout llBottomTabContainer;

  @NonNull
  public final FrameLayout wristContainer;

  private FragmentBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bottomTabBar, @Nullable FrameLayout bottomTabBarContainer,
      @NonNull LinearLayout llBottomTabContainer, @NonNull FrameLayout wristContainer) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.bottomTabBarContainer = bottomTabBarContainer;
    this.llBottomTabContainer = llBottomTabContainer;
    this.wristContainer = wristContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens below when requested, and then parent
    // must be non-null.
    android.view.View root = inflater.inflate(R.layout.fragment_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavigationBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.bottomTabBar;
      TabLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }
      // Optional view: absent in some layout variants
      FrameLayout bottomTabBarContainer = ViewBindings.findChildViewById(rootView, R.id.bottomTabBarContainer);

      // id is set only for required lookups. The optional lookup above passes its id directly, so
      // a later failure never reports bottomTabBarContainer.
      id = R.id.llBottomTabContainer;
      LinearLayout llBottomTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTabContainer == null) {
        break missingId;
      }
      // The layout id is wrist_container while the field is wristContainer, so a missing view is
      // reported under the underscored name.
      id = R.id.wrist_container;
      FrameLayout wristContainer = ViewBindings.findChildViewById(rootView, id);
      if (wristContainer == null) {
        break missingId;
      }

      // Reached once the three required views are found, whether or not bottomTabBarContainer was.
      // The cast requires a ConstraintLayout root.
      return new FragmentBottomNavigationBinding((ConstraintLayout) rootView, bottomTabBar,
          bottomTabBarContainer, llBottomTabContainer, wristContainer);
    }
    // Reports the resource name of the last required id assigned, for example one ending in
    // id/llBottomTabContainer if that lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
