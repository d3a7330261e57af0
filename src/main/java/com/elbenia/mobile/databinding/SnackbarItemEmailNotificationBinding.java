/*
 * Holds the LinearLayout root of an inflated snackbar_item_email_notification layout and binds no
 * child views. inflate creates the tree and passes its root to bind. bind rejects null and casts
 * before building the wrapper; callers with an existing root may call bind directly.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class SnackbarItemEmailNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SnackbarItemEmailNotificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarItemEmailNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarItemEmailNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root rather than the parent, using the
    // parent only for layout parameters. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.snackbar_item_email_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarItemEmailNotificationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a LinearLayout.
    return new SnackbarItemEmailNotificationBinding((LinearLayout) rootView);
  }
}
