/*
 * Binds the view_material_toolbar_white_shadow layout, whose root is a LinearLayout containing a
 * MaterialToolbar. The no-parent inflate defers to the three-argument form, which inflates the
 * layout detached, attaches it on request and calls bind. bind looks up only the toolbar and
 * reuses the root as toolbarLayout.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ViewMaterialToolbarWhiteShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This is the same object as the root; it is assigned from the cast root and never found by ID.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  private ViewMaterialToolbarWhiteShadowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialToolbarWhiteShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaterialToolbarWhiteShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_material_toolbar_white_shadow, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this branch runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialToolbarWhiteShadowBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, the error names its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is taken after the toolbar check, so a root that is not a LinearLayout is reported by
      // ClassCastException, not by the missing-ID error.
      LinearLayout toolbarLayout = (LinearLayout) rootView;

      return new ViewMaterialToolbarWhiteShadowBinding((LinearLayout) rootView, toolbar,
          toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
