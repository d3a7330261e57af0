/*
 * Binds the item_quality layout's two views, an AppCompatImageView and a TextView, into a holder
 * whose root is the caller's parent. inflate adds the layout's views straight into parent and then
 * binds parent itself, so getRoot returns that parent rather than a new view. bind finds
 * selectedView, then titleView, and throws naming the first one that is missing.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ItemQualityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView selectedView;

  @NonNull
  public final TextView titleView;

  private ItemQualityBinding(@NonNull View rootView, @NonNull AppCompatImageView selectedView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.selectedView = selectedView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check enforces the @NonNull contract at runtime, failing with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, which is why there is no
    // attachToParent flag and why parent is then bound as the root.
    inflater.inflate(R.layout.item_quality, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemQualityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.selectedView;
      AppCompatImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemQualityBinding(rootView, selectedView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
