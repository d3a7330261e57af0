/*
 * Binds the view_logo layout, which is inflated straight into a required parent that then acts as
 * the root. bind looks up the single logo image under that root and throws with its resource name
 * if it is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_logo, parent);
    // bind starts from parent, so getRoot returns the caller's ViewGroup rather than a view from
    // the layout.
    return bind(parent);
  }

  @NonNull
  public static ViewLogoBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, the error names its ID.
    int id;
    missingId: {
      id = R.id.ivMoreLogo;
      ImageView ivMoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLogo == null) {
        break missingId;
      }

      return new ViewLogoBinding(rootView, ivMoreLogo);
    }
    // id can only be R.id.ivMoreLogo at this point, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
