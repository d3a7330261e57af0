/*
 * Binds the item_quality layout's two views, selectedView and titleView. inflate attaches the
 * layout to a required parent and binds that parent, so getRoot returns the parent. bind looks up
 * selectedView and then titleView, building the binding only if both exist and otherwise throwing
 * a NullPointerException with the missing id's name.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ItemQualityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView titleView;

  private ItemQualityBinding(@NonNull View rootView, @NonNull ImageView selectedView,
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
    // Rejects null at run time, which the annotation does not do.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // Attaches the inflated views to parent, so bind searches parent.
	   inflater.inflate(R.layout.item_quality, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemQualityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If selectedView is missing, titleView is never looked up and the message names selectedView.
    missingId: {
      id = R.id.selectedView;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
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
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
