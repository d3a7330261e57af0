/*
 * Binds the widget_view_linear_person layout: a LinearLayout root holding an avatar image, a name
 * text and a role text. The inflate overloads create the tree and pass it to bind, which also
 * works on a tree inflated elsewhere. bind checks the avatar, the name and the role in order, and
 * stops with a NullPointerException naming the first id not found. Only after all three are found
 * does it cast the root and build the binding.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class WidgetViewLinearPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCastAvatar;

  @NonNull
  public final AppCompatTextView tvCastName;

  @NonNull
  public final AppCompatTextView tvCastRole;

  private WidgetViewLinearPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCastAvatar, @NonNull AppCompatTextView tvCastName,
      @NonNull AppCompatTextView tvCastRole) {
    this.rootView = rootView;
    this.ivCastAvatar = ivCastAvatar;
    this.tvCastName = tvCastName;
    this.tvCastRole = tvCastRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewLinearPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewLinearPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the inflater can create matching layout params. attachToRoot
    // is false, and attaching depends on the flag below.
    View root = inflater.inflate(R.layout.widget_view_linear_person, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewLinearPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The check order decides the reported id. For example, with the avatar present but both
      // text views absent, the message names tvCastName.
      id = R.id.ivCastAvatar;
      ShapeableImageView ivCastAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCastAvatar == null) {
        break missingId;
      }

      id = R.id.tvCastName;
      AppCompatTextView tvCastName = ViewBindings.findChildViewById(rootView, id);
      if (tvCastName == null) {
        break missingId;
      }

      id = R.id.tvCastRole;
      AppCompatTextView tvCastRole = ViewBindings.findChildViewById(rootView, id);
      if (tvCastRole == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a LinearLayout fails with ClassCastException
      // only once all children are found.
      return new WidgetViewLinearPersonBinding((LinearLayout) rootView, ivCastAvatar, tvCastName,
          tvCastRole);
    }
    // Reached only by a break. getResourceName expands the failed id into the full name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
