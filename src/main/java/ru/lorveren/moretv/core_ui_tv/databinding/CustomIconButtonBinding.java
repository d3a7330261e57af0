/*
 * Binds the custom_icon_button layout, which is inflated straight into a required parent, and
 * exposes its single icon image. There is no attach flag: the parent becomes the binding's root.
 */
package ru.lorveren.moretv.core_ui_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.R;

public final class CustomIconButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivButtonIcon;

  private CustomIconButtonBinding(@NonNull View rootView, @NonNull ImageView ivButtonIcon) {
    this.rootView = rootView;
    this.ivButtonIcon = ivButtonIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into the parent, which then acts as the root
    inflater.inflate(R.layout.custom_icon_button, parent);
    // Binding the parent rather than an inflated view means getRoot returns the parent, and the
    // icon is searched for among its descendants.
    return bind(parent);
  }

  @NonNull
  public static CustomIconButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivButtonIcon;
      ImageView ivButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonIcon == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail when constructing.
      return new CustomIconButtonBinding(rootView, ivButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
