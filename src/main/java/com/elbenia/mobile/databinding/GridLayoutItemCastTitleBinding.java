/*
 * Binds the cast title grid item, whose whole layout is a single AppCompatTextView. bind performs
 * no id lookups: the root view itself is the text view, so getRoot and tvCastTitle refer to the
 * same object.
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

public final class GridLayoutItemCastTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvCastTitle;

  private GridLayoutItemCastTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvCastTitle) {
    this.rootView = rootView;
    this.tvCastTitle = tvCastTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutItemCastTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutItemCastTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_layout_item_cast_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutItemCastTitleBinding bind(@NonNull View rootView) {
    // Explicit null check, because bind has no lookups that would otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so it is cast directly; a root of another type throws
    // ClassCastException here.
    AppCompatTextView tvCastTitle = (AppCompatTextView) rootView;

    // Passes the same object twice, once as root and once as tvCastTitle.
    return new GridLayoutItemCastTitleBinding((AppCompatTextView) rootView, tvCastTitle);
  }
}
