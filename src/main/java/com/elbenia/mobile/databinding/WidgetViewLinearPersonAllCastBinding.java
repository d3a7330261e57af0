/*
 * Binds the widget_view_linear_person_all_cast layout: a LinearLayout root with one required
 * avatar image. inflate builds the tree and calls bind, and bind can also be called on an existing
 * tree. bind either returns the binding or throws a NullPointerException naming the avatar's
 * resource id.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class WidgetViewLinearPersonAllCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCastAvatar;

  private WidgetViewLinearPersonAllCastBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCastAvatar) {
    this.rootView = rootView;
    this.ivCastAvatar = ivCastAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewLinearPersonAllCastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewLinearPersonAllCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_view_linear_person_all_cast, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewLinearPersonAllCastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // With only one lookup, this is the only place a break can come from, so the error can only
      // name ivCastAvatar.
      id = R.id.ivCastAvatar;
      ShapeableImageView ivCastAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCastAvatar == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup succeeds. A root of another type fails here
      // with ClassCastException.
      return new WidgetViewLinearPersonAllCastBinding((LinearLayout) rootView, ivCastAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
