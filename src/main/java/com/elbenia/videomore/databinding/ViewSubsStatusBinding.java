/*
 * Inflates the subscription-status layout straight into a caller's container and exposes its one
 * text view. inflate adds the layout's views to parent and then hands parent to bind, so the
 * container itself becomes the root. bind looks up the text view beneath it and fails loudly when
 * the layout lacks it.
 */
package com.elbenia.videomore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.videomore.R;

public final class ViewSubsStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView statusText;

  private ViewSubsStatusBinding(@NonNull View rootView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_subs_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubsStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewSubsStatusBinding(rootView, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
