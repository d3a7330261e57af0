/*
 * Binds the one TextView digestTitle of the view_search_digest_card layout, inflating the layout
 * into a given parent and binding that parent as the root.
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

public final class ViewSearchDigestCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView digestTitle;

  private ViewSearchDigestCardBinding(@NonNull View rootView, @NonNull TextView digestTitle) {
    this.rootView = rootView;
    this.digestTitle = digestTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDigestCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced, so a null parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. The view returned by inflate is not used.
    inflater.inflate(R.layout.view_search_digest_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchDigestCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If digestTitle is absent, the break leads to the exception below with id still naming it.
      id = R.id.digestTitle;
      TextView digestTitle = ViewBindings.findChildViewById(rootView, id);
      if (digestTitle == null) {
        break missingId;
      }

      return new ViewSearchDigestCardBinding(rootView, digestTitle);
    }
    // Resolves the resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
