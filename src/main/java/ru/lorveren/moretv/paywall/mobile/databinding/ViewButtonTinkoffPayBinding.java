/*
 * Binds a two-view button layout to typed references. inflate adds the layout's views straight
 * into the caller's parent and hands that parent to bind. bind looks up the image and text views
 * by id inside it, so the parent becomes the root. A missing id ends with an exception naming the
 * absent view, so a returned binding never holds a null field.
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

public final class ViewButtonTinkoffPayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivTinkoff;

  @NonNull
  public final AppCompatTextView tvTinkoff;

  private ViewButtonTinkoffPayBinding(@NonNull View rootView, @NonNull AppCompatImageView ivTinkoff,
      @NonNull AppCompatTextView tvTinkoff) {
    this.rootView = rootView;
    this.ivTinkoff = ivTinkoff;
    this.tvTinkoff = tvTinkoff;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonTinkoffPayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attach flag, inflating into parent attaches the layout's views to it, so bind
    // receives parent, not a separate root.
    inflater.inflate(R.layout.view_button_tinkoff_pay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewButtonTinkoffPayBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found.
    int id;
    missingId: {
      id = R.id.ivTinkoff;
      AppCompatImageView ivTinkoff = ViewBindings.findChildViewById(rootView, id);
      if (ivTinkoff == null) {
        break missingId;
      }

      id = R.id.tvTinkoff;
      AppCompatTextView tvTinkoff = ViewBindings.findChildViewById(rootView, id);
      if (tvTinkoff == null) {
        break missingId;
      }

      return new ViewButtonTinkoffPayBinding(rootView, ivTinkoff, tvTinkoff);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
