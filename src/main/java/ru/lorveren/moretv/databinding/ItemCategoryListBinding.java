/*
 * Binds the item_category_list layout's image and text views, with the parent given to inflate
 * acting as the binding root.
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

@SuppressWarnings("unused")
public final class ItemCategoryListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkedImageView;

  @NonNull
  public final TextView menuItemText;

  private ItemCategoryListBinding(@NonNull View rootView,
      @NonNull ImageView checkedImageView, @NonNull TextView menuItemText) {
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.menuItemText = menuItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are inflated directly into parent and bind runs on parent, so getRoot returns the
   * container passed in, not a new view.
   */
  @NonNull
  public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced, so this explicit check throws with the message
    // parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_category_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCategoryListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.checkedImageView;
      ImageView checkedImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedImageView == null) {
        break missingId;
      }

      // Example: if checkedImageView is found but menuItemText is not, id is R.id.menuItemText at
      // the break, and that name is reported.
      id = R.id.menuItemText;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast is needed and a view of any type works as the
      // root.
      return new ItemCategoryListBinding(rootView, checkedImageView, menuItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
