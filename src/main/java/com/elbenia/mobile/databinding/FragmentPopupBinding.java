/*
 * Binds the popup layout whose root is a FrameLayout, giving typed access to its button row,
 * description, icon and title. Every inflate call leads to bind. bind either returns a binding
 * with all fields set or throws a NullPointerException naming the first child it could not find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root FrameLayout itself, not a child, so back and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout back;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout back,
      @NonNull LinearLayout buttons, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.buttons = buttons;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes its layout params from parent, but attaching is a separate addView call.
   * Passing true with a null parent therefore fails at that call.
   */
  @NonNull
  public static FragmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root that is not a FrameLayout throws
    // ClassCastException before a missing child is ever reported.
    FrameLayout rootView_ = (FrameLayout) rootView;

    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run in the order buttons, description, icon, title. If both icon and title are
    // absent, id holds R.id.icon at the break, so the message names icon.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView_ and the second cast are the same object, filling both rootView and back.
      return new FragmentPopupBinding(rootView_, (FrameLayout) rootView, buttons, description,
          icon, title);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
