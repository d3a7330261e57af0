/*
 * Binds the like_button_with_icon layout and its single ImageView, ivTriangle. inflate attaches
 * the layout's views to a required parent and binds that parent, so getRoot returns the parent.
 * bind returns a binding when ivTriangle is found and otherwise throws a NullPointerException
 * naming the id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class LikeButtonWithIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTriangle;

  private LikeButtonWithIconBinding(@NonNull View rootView, @NonNull ImageView ivTriangle) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull is not checked when the method runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // Attaches to parent; the returned view is not kept because bind uses parent.
	   inflater.inflate(R.layout.like_button_with_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static LikeButtonWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one id to check, so a failure here always names ivTriangle.
    missingId: {
      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      return new LikeButtonWithIconBinding(rootView, ivTriangle);
    }
    // Builds the readable name of the missing id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
