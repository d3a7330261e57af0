/*
 * Binds a ConstraintLayout-rooted layout holding an ImageView, a TextView and two plain Views to
 * final fields. inflate creates the view tree, and bind looks up the four children in a fixed
 * order. The binding is built only when every child is found; otherwise bind throws a
 * NullPointerException naming the first absent ID. Here the root fills only rootView.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ItemAppliedFilterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vCloseArea;

  public ItemAppliedFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose,
      @NonNull TextView tvName, @NonNull View vBackground, @NonNull View vCloseArea) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.tvName = tvName;
    this.vBackground = vBackground;
    this.vCloseArea = vCloseArea;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppliedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; a true attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppliedFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and later lookups are
    // skipped.
    missingId: {
      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_close_area;
      View vCloseArea = ViewBindings.findChildViewById(rootView, id);
      if (vCloseArea == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a root of the wrong type could cause ClassCastException.
      return new ItemAppliedFilterBinding((ConstraintLayout) rootView, icClose, tvName, vBackground,
          vCloseArea);
    }
    // id names the failing lookup; for example, if ic_close and tv_name exist but v_background
    // does not, the message names v_background, and v_close_area is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
