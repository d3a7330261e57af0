/*
 * Wraps the bottom what's-new dialog layout, whose only bound view is its ConstraintLayout root,
 * exposed as both rootView and fullScreenDescriptionLayout. inflate builds the tree detached, adds
 * it to parent only on request, and passes the root to bind.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elbenia.mobile.R;

public final class DialogWhatsNewBottomBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fullScreenDescriptionLayout;

  public DialogWhatsNewBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fullScreenDescriptionLayout) {
    this.rootView = rootView;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_whats_new_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBottomBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so this explicit check is what turns a null root into a
    // NullPointerException naming the argument. A root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout fullScreenDescriptionLayout = (ConstraintLayout) rootView;

    return new DialogWhatsNewBottomBinding((ConstraintLayout) rootView,
        fullScreenDescriptionLayout);
  }
}
