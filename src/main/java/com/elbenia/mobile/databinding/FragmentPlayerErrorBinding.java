/*
 * Binds the fragment_player_error layout to typed fields. The root and closeToolbar are both
 * ConstraintLayouts, and every one of the four children is required. inflate builds the root and
 * passes it to bind. bind checks the children in the order closeToolbar, errorButton,
 * errorDescription, errorIcon and throws on the first one that is absent.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentPlayerErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout, so only layout-container methods are available on it, not toolbar
   * ones.
   */
  @NonNull
  public final ConstraintLayout closeToolbar;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final AppCompatImageView errorIcon;

  private FragmentPlayerErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout closeToolbar, @NonNull Button errorButton,
      @NonNull TextView errorDescription, @NonNull AppCompatImageView errorIcon) {
    this.rootView = rootView;
    this.closeToolbar = closeToolbar;
    this.errorButton = errorButton;
    this.errorDescription = errorDescription;
    this.errorIcon = errorIcon;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout params, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_player_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerErrorBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.closeToolbar;
      // findChildViewById returns its match through an unchecked generic cast, so a view with this
      // id but the wrong class throws ClassCastException at this assignment instead of being
      // reported as missing.
      ConstraintLayout closeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbar == null) {
        break missingId;
      }

      id = R.id.errorButton;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.errorDescription;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a ConstraintLayout.
      return new FragmentPlayerErrorBinding((ConstraintLayout) rootView, closeToolbar, errorButton,
          errorDescription, errorIcon);
    }
    // Reached only by a break, so id is always the last of the four ids assigned above, the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
