/*
 * Wraps the inflated category proxy layout, a LinearLayout root holding a TabLayout and a
 * FrameLayout, and exposes both children as typed fields. The inflate overloads create the view,
 * attach it only when asked, and pass it to bind. bind resolves projectTypeTabs, then
 * projectTypeViewPager, and throws naming the first one absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentCategoryProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout projectTypeTabs;

  @NonNull
  public final FrameLayout projectTypeViewPager;

  private FragmentCategoryProxyBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout projectTypeTabs, @NonNull FrameLayout projectTypeViewPager) {
    this.rootView = rootView;
    this.projectTypeTabs = projectTypeTabs;
    this.projectTypeViewPager = projectTypeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryProxyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_category_proxy, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryProxyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id keeps the most recent lookup, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.projectTypeTabs;
      TabLayout projectTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (projectTypeTabs == null) {
        break missingId;
      }

      id = R.id.projectTypeViewPager;
      FrameLayout projectTypeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (projectTypeViewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after both
      // lookups have already succeeded.
      return new FragmentCategoryProxyBinding((LinearLayout) rootView, projectTypeTabs,
          projectTypeViewPager);
    }
    // For example, a missing tab strip produces a message ending in "id/projectTypeTabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
