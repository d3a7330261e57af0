/*
 * Binds button_category_filter, which inflate adds straight into a caller's ViewGroup, and that
 * parent then becomes the binding's root. bind looks up buttonText and then iconView by id and
 * stores them only when both exist; otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.lorveren.moretv.R;

public final class ButtonCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView buttonText;

  @NonNull
  public final AppCompatImageView iconView;

  private ButtonCategoryFilterBinding(@NonNull View rootView, @NonNull MaterialTextView buttonText,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit test makes a null parent fail
    // with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the layout's views to parent,
    // so bind is handed parent itself and searches it for the ids.
    inflater.inflate(R.layout.button_category_filter, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonCategoryFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonText;
      MaterialTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ButtonCategoryFilterBinding(rootView, buttonText, iconView);
    }
    // With buttonText absent the message names "ru.lorveren.moretv:id/buttonText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
