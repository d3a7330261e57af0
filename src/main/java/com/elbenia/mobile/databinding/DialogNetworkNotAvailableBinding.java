/*
 * Holds typed references to the dialog_network_not_available layout's Button and TextView under a
 * FrameLayout root. inflate creates the tree and forwards the root to bind. bind returns a binding
 * only when both children exist, and otherwise throws naming the missing id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogNetworkNotAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView textView3;

  private DialogNetworkNotAvailableBinding(@NonNull FrameLayout rootView, @NonNull Button btn,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btn = btn;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNetworkNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNetworkNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_network_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNetworkNotAvailableBinding bind(@NonNull View rootView) {
    int id;
    // btn is checked before textView3, so when both are absent only btn is reported.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogNetworkNotAvailableBinding((FrameLayout) rootView, btn, textView3);
    }
    // getResourceName gives the readable id name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
