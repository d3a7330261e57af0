/*
 * Binds the fragment_bone_compilation layout: a ConstraintLayout root, a WidgetLayoutView, and an
 * appbar view wrapped in a nested ViewMaterialToolbarWhiteShadowBinding. bind finds the appbar
 * view, hands it to that binding's bind, casts the root, then finds layoutView. A missing id in
 * this layout throws an exception carrying its name.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class FragmentBoneCompilationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the appbar's inner views are reached through
   * this object's own fields.
   */
  @NonNull
  public final ViewMaterialToolbarWhiteShadowBinding appbar;

  /**
   * The root itself, not a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WidgetLayoutView layoutView;

  private FragmentBoneCompilationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMaterialToolbarWhiteShadowBinding appbar,
      @NonNull ConstraintLayout container, @NonNull WidgetLayoutView layoutView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.layoutView = layoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoneCompilationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoneCompilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens below when requested, which then
    // needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.fragment_bone_compilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoneCompilationBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // Only the appbar's presence is checked here; resolving the views inside it is left to the
      // nested binding's bind.
      ViewMaterialToolbarWhiteShadowBinding binding_appbar = ViewMaterialToolbarWhiteShadowBinding.bind(appbar);

      // Throws ClassCastException when the layout root is not a ConstraintLayout. id still holds
      // appbar at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layoutView;
      WidgetLayoutView layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      return new FragmentBoneCompilationBinding((ConstraintLayout) rootView, binding_appbar,
          container, layoutView);
    }
    // Converts the last assigned id, appbar or layoutView, into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
