package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding for R.layout.view_day, inflated directly into a caller-supplied parent that becomes the
 * root.
 */
public final class ViewDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayOfWeekTitle;

  @NonNull
  public final LinearLayout innerContainer;

  private ViewDayBinding(@NonNull View rootView, @NonNull TextView dayOfWeekTitle,
      @NonNull LinearLayout innerContainer) {
    this.rootView = rootView;
    this.dayOfWeekTitle = dayOfWeekTitle;
    this.innerContainer = innerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent serves as inflation target and root, so null is rejected up front with a named
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, then binds parent itself. Lookups run over all of parent's
    // children.
    inflater.inflate(R.layout.view_day, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // dayOfWeekTitle is checked first, so if both views are missing the exception names it.
    missingId: {
      id = R.id.dayOfWeekTitle;
      TextView dayOfWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekTitle == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      return new ViewDayBinding(rootView, dayOfWeekTitle, innerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
