/*
 * Holds typed references to the views of the dialog_raiting layout: three text views used as
 * buttons, a subtitle, a report entry and their container. inflate creates the tree and passes the
 * root to bind. bind finds every required child by id in a fixed order and throws a
 * NullPointerException naming the first missing one. ratingRoot is the FrameLayout root itself, so
 * it and getRoot return one view.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogRaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dislikeButton;

  @NonNull
  public final TextView laterBtn;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final LinearLayout raitingContainer;

  /**
   * Filled in bind by casting the root, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final FrameLayout ratingRoot;

  @NonNull
  public final TextView ratingSubtitle;

  @NonNull
  public final TextView reportProblemBtn;

  private DialogRaitingBinding(@NonNull FrameLayout rootView, @NonNull TextView dislikeButton,
      @NonNull TextView laterBtn, @NonNull TextView likeButton,
      @NonNull LinearLayout raitingContainer, @NonNull FrameLayout ratingRoot,
      @NonNull TextView ratingSubtitle, @NonNull TextView reportProblemBtn) {
    this.rootView = rootView;
    this.dislikeButton = dislikeButton;
    this.laterBtn = laterBtn;
    this.likeButton = likeButton;
    this.raitingContainer = raitingContainer;
    this.ratingRoot = ratingRoot;
    this.ratingSubtitle = ratingSubtitle;
    this.reportProblemBtn = reportProblemBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-fitted layout params and still
    // returns the root itself.
    View root = inflater.inflate(R.layout.dialog_raiting, parent, false);
    // Attaching here calls addView on parent, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRaitingBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break reports the first absent view. For
    // example, with dislikeButton present and laterBtn absent, the message names laterBtn.
    missingId: {
      id = R.id.dislikeButton;
      TextView dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.laterBtn;
      TextView laterBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterBtn == null) {
        break missingId;
      }

      id = R.id.likeButton;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.raitingContainer;
      LinearLayout raitingContainer = ViewBindings.findChildViewById(rootView, id);
      if (raitingContainer == null) {
        break missingId;
      }

      // The child search skips the root, hence the cast, which throws ClassCastException for a
      // non-FrameLayout root; it runs between lookups, so earlier ids are already checked.
      FrameLayout ratingRoot = (FrameLayout) rootView;

      id = R.id.ratingSubtitle;
      TextView ratingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubtitle == null) {
        break missingId;
      }

      id = R.id.reportProblemBtn;
      TextView reportProblemBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemBtn == null) {
        break missingId;
      }

      return new DialogRaitingBinding((FrameLayout) rootView, dislikeButton, laterBtn, likeButton,
          raitingContainer, ratingRoot, ratingSubtitle, reportProblemBtn);
    }
    // getResourceName turns the remembered id into its readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
