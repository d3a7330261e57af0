/*
 * Binds the view_rkn_widget layout, whose root is a ConstraintLayout, together with its TextView
 * rknTitle. Unlike bindings whose inflate adds views straight into a parent, inflate here creates
 * a separate root view and attaches it to a parent only on request.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ViewRknWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout projectPaywallLayout;

  @NonNull
  public final TextView rknTitle;

  private ViewRknWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout projectPaywallLayout, @NonNull TextView rknTitle) {
    this.rootView = rootView;
    this.projectPaywallLayout = projectPaywallLayout;
    this.rknTitle = rknTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRknWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRknWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies layout
    // params. Attaching happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_rkn_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRknWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is projectPaywallLayout, so that field and getRoot return the same object.
      // A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout projectPaywallLayout = (ConstraintLayout) rootView;

      id = R.id.rknTitle;
      TextView rknTitle = ViewBindings.findChildViewById(rootView, id);
      if (rknTitle == null) {
        break missingId;
      }

      return new ViewRknWidgetBinding((ConstraintLayout) rootView, projectPaywallLayout, rknTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
