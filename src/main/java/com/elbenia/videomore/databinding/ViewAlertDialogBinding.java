/*
 * Gives typed access to the accept and decline buttons of the alert dialog layout. Only the
 * three-argument inflate exists. It inflates view_alert_dialog and hands the root to bind, which
 * returns a binding only when both buttons are found.
 */
package com.elbenia.videomore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.videomore.R;

/**
 * Typed handles to the two buttons of R.layout.view_alert_dialog, the player's ad confirmation.
 */
public final class ViewAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button declineBtn;

  private ViewAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button acceptBtn, @NonNull Button declineBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. Attaching, when asked for, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialogBinding bind(@NonNull View rootView) {
    // Nested ifs replace a labeled block here. id is switched to declineBtn only after acceptBtn
    // is found, so the message names acceptBtn when it is missing and declineBtn otherwise.
    // Example: a layout with acceptBtn but no declineBtn throws with a name ending in
    // id/declineBtn.
    int id = R.id.acceptBtn;
    Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
    if (acceptBtn != null) {
      id = R.id.declineBtn;
      Button declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn != null) {
        return new ViewAlertDialogBinding((LinearLayout) rootView, acceptBtn, declineBtn);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
