/*
 * Binds the two views of the Sber pay button layout, an image and a text view, to typed fields.
 * inflate adds the layout's children to the given parent and binds that parent, which becomes the
 * root. bind checks ivSber and then tvSber, and throws with the resource name of the first one
 * missing.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.paywall.mobile.R;

public final class ViewButtonSberPayBinding implements ViewBinding {
  /**
   * For instances from inflate this is the caller's parent, not a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivSber;

  @NonNull
  public final AppCompatTextView tvSber;

  private ViewButtonSberPayBinding(@NonNull View rootView, @NonNull AppCompatImageView ivSber,
      @NonNull AppCompatTextView tvSber) {
    this.rootView = rootView;
    this.ivSber = ivSber;
    this.tvSber = tvSber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonSberPayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated children are attached to parent, which
    // bind then searches.
    inflater.inflate(R.layout.view_button_sber_pay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonSberPayBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivSber;
      AppCompatImageView ivSber = ViewBindings.findChildViewById(rootView, id);
      if (ivSber == null) {
        break missingId;
      }

      id = R.id.tvSber;
      AppCompatTextView tvSber = ViewBindings.findChildViewById(rootView, id);
      if (tvSber == null) {
        break missingId;
      }

      return new ViewButtonSberPayBinding((View) rootView, ivSber, tvSber);
    }
    // If both views are absent, ivSber is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
