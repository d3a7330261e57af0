/*
 * Holds typed references to the four views of the dialog_mail_confirm_motivation layout: a button,
 * two images and a title. inflate creates the tree and passes its root to bind. bind finds each
 * child by id and throws a NullPointerException naming the first absent one. Unlike the other
 * dialogs, no child field aliases the ConstraintLayout root.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogMailConfirmMotivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView title;

  private DialogMailConfirmMotivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ImageView close, @NonNull ImageView gift,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.gift = gift;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMailConfirmMotivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMailConfirmMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the returned view the new root, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.dialog_mail_confirm_motivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMailConfirmMotivationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, close, gift, title; for example, with button present and close missing,
    // the message names close.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root
      // class surfaces last.
      return new DialogMailConfirmMotivationBinding((ConstraintLayout) rootView, button, close,
          gift, title);
    }
    // Only reachable by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
