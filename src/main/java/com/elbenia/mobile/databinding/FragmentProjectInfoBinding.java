/*
 * Binds the project info screen: a ConstraintLayout root with an included toolbar, a FrameLayout
 * and a WidgetLayoutView. inflate always passes through bind. bind checks the three children in
 * order, wraps the toolbar in its own binding, and casts the root last. A missing child ends bind
 * with a NullPointerException naming it.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentProjectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding whose root is the view found under R.id.appbar.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  @NonNull
  public final FrameLayout frameWithProgress;

  @NonNull
  public final WidgetLayoutView layoutContainer;

  private FragmentProjectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar,
      @NonNull FrameLayout frameWithProgress, @NonNull WidgetLayoutView layoutContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.frameWithProgress = frameWithProgress;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes its layout params from parent. The separate addView requires a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static FragmentProjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // If appbar exists but frameWithProgress does not, id holds R.id.frameWithProgress at the
    // break, and layoutContainer is never looked up.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built right after its view is found, ahead of the
      // remaining checks.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      id = R.id.frameWithProgress;
      FrameLayout frameWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameWithProgress == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      WidgetLayoutView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup has passed.
      return new FragmentProjectInfoBinding((ConstraintLayout) rootView, binding_appbar,
          frameWithProgress, layoutContainer);
    }
    // Reports the id left by the break under its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
