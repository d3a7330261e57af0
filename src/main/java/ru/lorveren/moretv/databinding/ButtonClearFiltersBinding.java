/*
 * Binds button_clear_filters, whose views inflate places directly inside the given parent; the
 * parent is kept as rootView and returned by getRoot. bind requires buttonText and crossImageView,
 * checked in that order, and a binding exists only when both are found.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.lorveren.moretv.R;

public final class ButtonClearFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView buttonText;

  @NonNull
  public final ImageView crossImageView;

  private ButtonClearFiltersBinding(@NonNull View rootView,
      @NonNull MaterialTextView buttonText, @NonNull ImageView crossImageView) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.crossImageView = crossImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonClearFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches the new children to parent, which is why bind works on parent rather than
    // on a separate layout root.
    inflater.inflate(R.layout.button_clear_filters, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonClearFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonText;
      MaterialTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.crossImageView;
      ImageView crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      return new ButtonClearFiltersBinding(rootView, buttonText, crossImageView);
    }
    // If both views are absent the message names buttonText, because the lookups stop at the first
    // failure, e.g. "ru.lorveren.moretv:id/buttonText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
