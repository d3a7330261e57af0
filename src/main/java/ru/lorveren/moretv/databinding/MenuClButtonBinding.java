/*
 * Binds the menu_cl_button layout's five views: a spacer, two icons, a container and a text label.
 * inflate attaches the layout's views to a required parent and binds that parent, so getRoot
 * returns the parent. bind looks up the ids in a fixed order and throws a NullPointerException
 * naming the first one absent.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class MenuClButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view class under R.id.dummySpace is accepted.
   */
  @NonNull
  public final View dummySpace;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView tvButton;

  private MenuClButtonBinding(@NonNull View rootView, @NonNull View dummySpace,
      @NonNull ImageView ivButton, @NonNull LinearLayout llContainer,
      @NonNull ImageView rightIcon, @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.dummySpace = dummySpace;
    this.ivButton = ivButton;
    this.llContainer = llContainer;
    this.rightIcon = rightIcon;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuClButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
	   // Attaches the layout's views to parent, which bind then searches.
	   inflater.inflate(R.layout.menu_cl_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MenuClButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dummySpace;
      View dummySpace = ViewBindings.findChildViewById(rootView, id);
      if (dummySpace == null) {
        break missingId;
      }

      id = R.id.ivButton;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      // These two ids use underscore names while the fields use camel case, so the field follows
      // its own naming and R.id.ll_container is what is looked up.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // Reached only with all five views found.
      return new MenuClButtonBinding(rootView, dummySpace, ivButton, llContainer, rightIcon,
          tvButton);
    }
    // Reports the failing id by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
