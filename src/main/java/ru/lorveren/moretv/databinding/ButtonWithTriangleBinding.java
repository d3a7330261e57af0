/*
 * Binds button_with_triangle by inflating it into a required parent and then finding ivTriangle
 * and tvSerialNum under that parent. The parent itself becomes the binding's root, and when either
 * view is absent a NullPointerException naming the first id not found is thrown instead of
 * returning a binding.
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

public final class ButtonWithTriangleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvSerialNum;

  private ButtonWithTriangleBinding(@NonNull View rootView, @NonNull ImageView ivTriangle,
      @NonNull TextView tvSerialNum) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvSerialNum = tvSerialNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithTriangleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the inflated views to it, so there is no
    // separate layout root to bind and bind receives parent.
    inflater.inflate(R.layout.button_with_triangle, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonWithTriangleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivTriangle is checked first, so when both views are missing the error names ivTriangle,
      // not tvSerialNum.
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tvSerialNum;
      TextView tvSerialNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNum == null) {
        break missingId;
      }

      return new ButtonWithTriangleBinding(rootView, ivTriangle, tvSerialNum);
    }
    // A missing tvSerialNum gives "ru.lorveren.moretv:id/tvSerialNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
