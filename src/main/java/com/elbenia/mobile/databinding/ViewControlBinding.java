package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding for R.layout.view_control. All four child views are required; a missing one fails bind
 * rather than leaving a null field.
 */
public final class ViewControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvProgressHolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vProgress;

  private ViewControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvProgressHolder, @NonNull ImageView ivIcon, @NonNull TextView tvValue,
      @NonNull View vProgress) {
    this.rootView = rootView;
    this.cvProgressHolder = cvProgressHolder;
    this.ivIcon = ivIcon;
    this.tvValue = tvValue;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root, not parent. attachToParent
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order. On failure, id holds the first missing view's ID, and the
    // exception names it.
    missingId: {
      id = R.id.cvProgressHolder;
      CardView cvProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (cvProgressHolder == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vProgress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewControlBinding((ConstraintLayout) rootView, cvProgressHolder, ivIcon, tvValue,
          vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
