/*
 * Binds a layout made of a single AppCompatTextView, exposing that one view both as root and as
 * seasonNumberText. No child lookups are made, so bind cannot fail on a missing id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class ViewSeasonNumberItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView seasonNumberText;

  private ViewSeasonNumberItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView seasonNumberText) {
    this.rootView = rootView;
    this.seasonNumberText = seasonNumberText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeasonNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeasonNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the view is added to parent below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_season_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeasonNumberItemBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this explicit check is the only guard against a null view, and the
    // exception names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AppCompatTextView seasonNumberText = (AppCompatTextView) rootView;

    // Both fields hold the same object.
    return new ViewSeasonNumberItemBinding((AppCompatTextView) rootView, seasonNumberText);
  }
}
