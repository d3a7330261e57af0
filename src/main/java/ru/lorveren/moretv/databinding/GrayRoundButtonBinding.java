/*
 * Binds the gray_round_button layout's text view, using the caller's container as the binding root
 * instead of a newly inflated view.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

@SuppressWarnings("unused")
public final class GrayRoundButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBtnFullDescription;

  private GrayRoundButtonBinding(@NonNull View rootView,
      @NonNull TextView tvBtnFullDescription) {
    this.rootView = rootView;
    this.tvBtnFullDescription = tvBtnFullDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent, and bind then runs on parent,
   * so getRoot returns the caller's container.
   */
  @NonNull
  public static GrayRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, with the argument
    // named, before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gray_round_button, parent);
    return bind(parent);
  }

  @NonNull
  public static GrayRoundButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tvBtnFullDescription;
      TextView tvBtnFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFullDescription == null) {
        break missingId;
      }

      // Only one view is required, so any failure reports R.id.tvBtnFullDescription.
      return new GrayRoundButtonBinding(rootView, tvBtnFullDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
