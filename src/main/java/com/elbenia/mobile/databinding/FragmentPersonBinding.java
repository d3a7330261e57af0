/*
 * Gives typed access to the person screen's views, one of which is an included layout with its own
 * binding. The inflate overloads inflate fragment_person and pass the root to bind. bind finds the
 * appbar view and wraps it in ViewMaterialToolbarWhiteShadowBinding. It then finds the info frame,
 * the scroll view and the projects list in that order, throwing on the first missing id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binds fragment_person: the included toolbar, the person info frame and the projects list in its
 * scroll view.
 */
public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; reach the toolbar's views through it, and its root through its
   * own getRoot.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  @NonNull
  public final FrameLayout framePersonInfo;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final RecyclerView rvProjects;

  private FragmentPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar, @NonNull FrameLayout framePersonInfo,
      @NonNull NestedScrollView nestedScroll, @NonNull RecyclerView rvProjects) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.framePersonInfo = framePersonInfo;
    this.nestedScroll = nestedScroll;
    this.rvProjects = rvProjects;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // Looked up as a plain View, because only the included layout's binding needs its exact
      // type.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If one of those lookups then
      // fails, the exception is thrown and this nested binding is dropped along with it.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      id = R.id.framePersonInfo;
      FrameLayout framePersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (framePersonInfo == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.rvProjects;
      RecyclerView rvProjects = ViewBindings.findChildViewById(rootView, id);
      if (rvProjects == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException; the field receives
      // the nested binding rather than the appbar View.
      return new FragmentPersonBinding((LinearLayout) rootView, binding_appbar, framePersonInfo,
          nestedScroll, rvProjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
