/*
 * Binds the widget_view_grid_person layout: a LinearLayout root with an avatar image, a name text
 * and a role text. The inflate overloads build the tree and pass it to bind, which also accepts a
 * tree inflated elsewhere. bind looks up the avatar, the name and the role in that order and
 * throws a NullPointerException naming the first one it cannot find. The root is cast to
 * LinearLayout only after all three are found.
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

public final class WidgetViewGridPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCastAvatar;

  @NonNull
  public final AppCompatTextView tvCastName;

  @NonNull
  public final AppCompatTextView tvCastRole;

  private WidgetViewGridPersonBinding(@NonNull LinearLayout rootView,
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
  public static WidgetViewGridPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewGridPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_view_grid_person, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach comes first, so a missing child throws after the root has joined parent.
    return bind(root);
  }

  @NonNull
  public static WidgetViewGridPersonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Lookup order decides the reported id. For example, with tvCastName and tvCastRole both
      // absent, the message names tvCastName.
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

      // The LinearLayout cast runs last, so a root of another type fails with ClassCastException
      // only once every child is found.
      return new WidgetViewGridPersonBinding((LinearLayout) rootView, ivCastAvatar, tvCastName,
          tvCastRole);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
