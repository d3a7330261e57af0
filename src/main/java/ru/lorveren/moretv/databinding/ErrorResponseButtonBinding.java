/*
 * Binds error_response_button, a single AppCompatTextView that inflate adds into the caller's
 * parent. The parent becomes the root returned by getRoot, and bind either finds tvButton under it
 * or throws a NullPointerException naming that id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class ErrorResponseButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvButton;

  private ErrorResponseButtonBinding(@NonNull View rootView, @NonNull AppCompatTextView tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorResponseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the @NonNull
    // annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent, which is why bind is passed parent and the binding keeps it
    // as rootView.
    inflater.inflate(R.layout.error_response_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorResponseButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      return new ErrorResponseButtonBinding(rootView, tvButton);
    }
    // The only id that can fail here is tvButton, e.g. "ru.lorveren.moretv:id/tvButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
