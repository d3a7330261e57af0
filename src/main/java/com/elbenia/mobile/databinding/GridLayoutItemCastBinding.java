/*
 * Binds the cast grid item layout, a LinearLayout root holding an avatar image and a name text.
 * inflate loads the layout and passes its root to bind, which finds both views by id and builds
 * the object through the private constructor. A missing view stops bind with an exception naming
 * that id.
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

public final class GridLayoutItemCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCastAvatar;

  @NonNull
  public final AppCompatTextView tvCastName;

  private GridLayoutItemCastBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCastAvatar, @NonNull AppCompatTextView tvCastName) {
    this.rootView = rootView;
    this.ivCastAvatar = ivCastAvatar;
    this.tvCastName = tvCastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but left unattached, so the returned view is the
    // layout root bind expects.
    View root = inflater.inflate(R.layout.grid_layout_item_cast, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutItemCastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; if tvCastName is missing, id holds R.id.tvCastName when the block
    // is left.
    missingId: {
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

      return new GridLayoutItemCastBinding((LinearLayout) rootView, ivCastAvatar, tvCastName);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
