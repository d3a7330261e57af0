/*
 * Binds the dialog_version_update layout, giving typed access to two TextViews and two Buttons.
 * The inflate overloads build the view tree and pass it to bind. bind looks up the four ids in
 * order and throws on the first one that is absent. The ConstraintLayout root comes back from
 * getRoot.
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

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscore of the layout ids, so dialogVersionUpdate_Cancel in the layout
   * becomes this field. Error messages show the underscored form.
   */
  @NonNull
  public final Button dialogVersionUpdateCancel;

  @NonNull
  public final TextView dialogVersionUpdateDescription;

  @NonNull
  public final Button dialogVersionUpdateDownloadUpdate;

  @NonNull
  public final TextView dialogVersionUpdateTitle;

  private DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogVersionUpdateCancel,
      @NonNull TextView dialogVersionUpdateDescription,
      @NonNull Button dialogVersionUpdateDownloadUpdate,
      @NonNull TextView dialogVersionUpdateTitle) {
    this.rootView = rootView;
    this.dialogVersionUpdateCancel = dialogVersionUpdateCancel;
    this.dialogVersionUpdateDescription = dialogVersionUpdateDescription;
    this.dialogVersionUpdateDownloadUpdate = dialogVersionUpdateDownloadUpdate;
    this.dialogVersionUpdateTitle = dialogVersionUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below and only when requested,
    // and in that case parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull android.view.View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so a break leaves id naming the missing view. For
    // example, if only the title view is absent, id holds dialogVersionUpdate_Title.
    missingId: {
      id = R.id.dialogVersionUpdate_Cancel;
      Button dialogVersionUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogVersionUpdateCancel == null) {
        break missingId;
      }
      id = R.id.dialogVersionUpdate_Description;
      TextView dialogVersionUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogVersionUpdateDescription == null) {
        break missingId;
      }
      id = R.id.dialogVersionUpdate_DownloadUpdate;
      Button dialogVersionUpdateDownloadUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dialogVersionUpdateDownloadUpdate == null) {
        break missingId;
      }
      id = R.id.dialogVersionUpdate_Title;
      TextView dialogVersionUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogVersionUpdateTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, dialogVersionUpdateCancel,
          dialogVersionUpdateDescription, dialogVersionUpdateDownloadUpdate,
          dialogVersionUpdateTitle);
    }
    // Converts the id left by the break into its full resource name, keeping the underscore
    // spelling used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
