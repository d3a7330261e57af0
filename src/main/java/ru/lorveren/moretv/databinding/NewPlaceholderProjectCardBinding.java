/*
 * Wraps the new_placeholder_project_card layout, which has no views referenced by id, so the
 * binding holds only its root. Both inflate overloads inflate unattached, add the root to parent
 * on request, and pass it to bind, which only rejects a null root.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.R;

public final class NewPlaceholderProjectCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only the root is stored; there are no child fields to fill.
   */
  private NewPlaceholderProjectCardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlaceholderProjectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true requires parent to be non-null for
    // addView.
    View root = inflater.inflate(R.layout.new_placeholder_project_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPlaceholderProjectCardBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure this bind checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NewPlaceholderProjectCardBinding(rootView);
  }
}
