/*
 * Binds the cast screen layout: a ConstraintLayout root containing an included toolbar and a
 * RecyclerView. The toolbar view is wrapped in its own binding, so callers reach its parts through
 * appbar rather than through a raw view. inflate leads to bind, which fails with a
 * NullPointerException naming the first missing view.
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

public final class FragmentProjectCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a View. Its root is the view that bind found under R.id.appbar.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  @NonNull
  public final RecyclerView rvCast;

  private FragmentProjectCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar, @NonNull RecyclerView rvCast) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvCast = rvCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectCastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the appbar view is found, before rvCast is checked. It is
      // therefore already done even when bind later throws for a missing rvCast.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      id = R.id.rvCast;
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new FragmentProjectCastBinding((ConstraintLayout) rootView, binding_appbar, rvCast);
    }
    // Names the missing view through its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
