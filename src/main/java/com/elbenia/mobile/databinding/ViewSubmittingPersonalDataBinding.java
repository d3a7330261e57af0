/*
 * Binds a layout inflated into a caller-supplied container that holds a CheckBox and a TextView,
 * with the container itself as root. bind looks up checkbox and then text, and throws naming the
 * first one that is missing.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewSubmittingPersonalDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView text;

  private ViewSubmittingPersonalDataBinding(@NonNull View rootView, @NonNull CheckBox checkbox,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmittingPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a named message instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached to parent, so parent, not a newly inflated view, becomes the
    // root given to bind.
    inflater.inflate(R.layout.view_submitting_personal_data, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmittingPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // This lookup runs only after checkbox was found, so if it fails, id names text in the
      // message.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is not cast, so a container of any View type is accepted.
      return new ViewSubmittingPersonalDataBinding(rootView, checkbox, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
