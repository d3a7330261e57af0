/*
 * Wraps an inflated snackbar_update_downloaded layout and exposes its install button and text view
 * as typed fields. inflate builds the tree and hands the root to bind, which finds both children
 * by id, in that order, before constructing anything. If either child is absent, bind throws and
 * no binding exists, so both fields are non-null whenever an object has been created.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class SnackbarUpdateDownloadedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button snackBarUpdateDownloadedInstall;

  @NonNull
  public final TextView snackBarUpdateDownloadedText;

  private SnackbarUpdateDownloadedBinding(@NonNull LinearLayout rootView,
      @NonNull Button snackBarUpdateDownloadedInstall,
      @NonNull TextView snackBarUpdateDownloadedText) {
    this.rootView = rootView;
    this.snackBarUpdateDownloadedInstall = snackBarUpdateDownloadedInstall;
    this.snackBarUpdateDownloadedText = snackBarUpdateDownloadedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarUpdateDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarUpdateDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent. addView then
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.snackbar_update_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarUpdateDownloadedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.snackBarUpdateDownloaded_Install;
      // The lookup is generic, so the assignment casts the result. A view with this id that is not
      // a Button throws ClassCastException here rather than breaking out of the block.
      Button snackBarUpdateDownloadedInstall = ViewBindings.findChildViewById(rootView, id);
      if (snackBarUpdateDownloadedInstall == null) {
        break missingId;
      }

      id = R.id.snackBarUpdateDownloaded_Text;
      // Likewise, a view with this id must be a TextView, or the assignment throws
      // ClassCastException.
      TextView snackBarUpdateDownloadedText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarUpdateDownloadedText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException after both children
      // were found.
      return new SnackbarUpdateDownloadedBinding((LinearLayout) rootView,
          snackBarUpdateDownloadedInstall, snackBarUpdateDownloadedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
