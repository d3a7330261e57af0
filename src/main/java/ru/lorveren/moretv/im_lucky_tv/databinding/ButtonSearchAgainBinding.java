/*
 * Binds the button_search_again layout by inflating its views straight into a caller-supplied
 * parent, so that parent becomes the binding's root. inflate adds the layout's views under the
 * parent and then passes the parent to bind, which looks up the text view beneath it.
 */
package ru.lorveren.moretv.im_lucky_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.lorveren.moretv.im_lucky_tv.R;

public final class ButtonSearchAgainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView text;

  private ButtonSearchAgainBinding(@NonNull View rootView, @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSearchAgainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it doubles as the binding root, and checking it first means
    // nothing is inflated when it is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_search_again, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonSearchAgainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ButtonSearchAgainBinding(rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
