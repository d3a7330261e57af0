/*
 * Binds the widget layout whose ConstraintLayout root is also exposed as projectPaywallLayout,
 * plus one required child, the text view rknTitle. Inflation goes through bind, which resolves the
 * title by id and throws an exception naming that id if it is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRknWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below. If attachToParent is true
    // and parent is null, parent.addView throws NullPointerException.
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
      // The root layout doubles as the paywall layout.
      ConstraintLayout projectPaywallLayout = (ConstraintLayout) rootView;

      id = R.id.rknTitle;
      TextView rknTitle = ViewBindings.findChildViewById(rootView, id);
      if (rknTitle == null) {
        break missingId;
      }

      // rootView and projectPaywallLayout refer to the same object, so a change made through
      // either field affects one view.
      return new ViewRknWidgetBinding((ConstraintLayout) rootView, projectPaywallLayout, rknTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
