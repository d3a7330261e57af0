/*
 * Binds the ivMoreLogo image view of the view_logo layout after inflating that layout into a
 * caller's parent, which is kept as the binding's root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewLogoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMoreLogo;

  private ViewLogoBinding(@NonNull View rootView, @NonNull ImageView ivMoreLogo) {
    this.rootView = rootView;
    this.ivMoreLogo = ivMoreLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused explicitly, since the annotation is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_logo, parent);
    // bind searches under parent, so an ivMoreLogo id already among parent's earlier children
    // could be returned instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMoreLogo;
      ImageView ivMoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLogo == null) {
        break missingId;
      }

      return new ViewLogoBinding(rootView, ivMoreLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
