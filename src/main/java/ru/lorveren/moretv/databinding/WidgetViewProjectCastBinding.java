/*
 * Binds the widget_view_project_cast layout, whose ConstraintLayout root holds an avatar image and
 * two text views for a name and a role. Callers inflate it, optionally into a parent, or bind an
 * existing root. bind looks up the three views in order and throws with the first missing one's
 * resource name. Otherwise it casts the root and stores everything in final fields.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lorveren.moretv.R;

public final class WidgetViewProjectCastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCastAvatar;

  @NonNull
  public final AppCompatTextView tvCastName;

  @NonNull
  public final AppCompatTextView tvCastRole;

  private WidgetViewProjectCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCastAvatar, @NonNull AppCompatTextView tvCastName,
      @NonNull AppCompatTextView tvCastRole) {
    this.rootView = rootView;
    this.ivCastAvatar = ivCastAvatar;
    this.tvCastName = tvCastName;
    this.tvCastRole = tvCastRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewProjectCastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewProjectCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the layout's root, not parent, which is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.widget_view_project_cast, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewProjectCastBinding bind(@NonNull View rootView) {
    // Receives the failing view's id inside the branch that breaks out, so it is always set when
    // the error path below runs.
    int id;
    missingId: {
      // Returns null when no descendant of the root carries this id.
      ShapeableImageView ivCastAvatar = ViewBindings.findChildViewById(rootView, R.id.ivCastAvatar);
      if (ivCastAvatar == null) {
        id = R.id.ivCastAvatar;
        break missingId;
      }

      AppCompatTextView tvCastName = ViewBindings.findChildViewById(rootView, R.id.tvCastName);
      if (tvCastName == null) {
        id = R.id.tvCastName;
        break missingId;
      }

      AppCompatTextView tvCastRole = ViewBindings.findChildViewById(rootView, R.id.tvCastRole);
      if (tvCastRole == null) {
        id = R.id.tvCastRole;
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the three lookups succeed and throws
      // ClassCastException if the root is some other type.
      return new WidgetViewProjectCastBinding((ConstraintLayout) rootView, ivCastAvatar, tvCastName,
          tvCastRole);
    }
    // The name, of the form package:id/entry, identifies which of ivCastAvatar, tvCastName or
    // tvCastRole was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
