/*
 * Gives typed access to the OK button and subtitle of the mail-confirm verify layout. Both inflate
 * overloads end in bind. bind finds each view under the root and either builds the binding or
 * throws, naming the first view that is missing.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding of fragment_mail_confirm_motivation_verify.xml: a ConstraintLayout root holding the views below.
 */
public final class FragmentMailConfirmMotivationVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentMailConfirmMotivationVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button okButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params and stays detached.
   */
  @NonNull
  public static FragmentMailConfirmMotivationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailConfirmMotivationVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; attaching happens below with addView.
    View root = inflater.inflate(R.layout.fragment_mail_confirm_motivation_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailConfirmMotivationVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // okButton is checked before subtitle, so when both are missing the exception names
      // okButton.
      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMailConfirmMotivationVerifyBinding((ConstraintLayout) rootView, okButton, subtitle);
    }
    // id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
