/*
 * Binds the catch_forward layout, whose root must be a ConstraintLayout, and exposes three image
 * views from it. The inflate overloads create the layout detached, add it to a parent only on
 * request, and then bind the new root. bind looks up the three IDs in order and returns a binding
 * only when all three are found; otherwise it throws, naming the first missing ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class CatchForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView background;

  @Nullable
  public final ImageView closeButton;

  @Nullable
  public final ImageView playBtn;

  private CatchForwardBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView background,
      @Nullable ImageView closeButton, @Nullable ImageView playBtn) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatchForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatchForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root while still letting a non-null
    // parent supply its layout parameters. The addView below attaches it, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.catch_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatchForwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; it runs only after
      // background, closeButton and playBtn have all been found.
      return new CatchForwardBinding((ConstraintLayout) rootView, background, closeButton, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
