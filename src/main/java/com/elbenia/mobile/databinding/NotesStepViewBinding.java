/*
 * Binds the notes_step_view layout: a LinearLayout root holding two AppCompatTextViews,
 * tvStepIndex and tvStepText. inflate builds a detached root, adds it to parent only when asked,
 * and passes it to bind. bind finds tvStepIndex, then tvStepText, throws naming the first missing
 * id, and casts the root to LinearLayout when it constructs the holder.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class NotesStepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvStepIndex;

  @NonNull
  public final AppCompatTextView tvStepText;

  private NotesStepViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvStepIndex, @NonNull AppCompatTextView tvStepText) {
    this.rootView = rootView;
    this.tvStepIndex = tvStepIndex;
    this.tvStepText = tvStepText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here; the actual attaching is done
    // by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notes_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesStepViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both text views are missing, only tvStepIndex is reported, since the search stops at
      // the first null.
      id = R.id.tvStepIndex;
      AppCompatTextView tvStepIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvStepIndex == null) {
        break missingId;
      }

      id = R.id.tvStepText;
      AppCompatTextView tvStepText = ViewBindings.findChildViewById(rootView, id);
      if (tvStepText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if this view was not inflated with a LinearLayout
      // root.
      return new NotesStepViewBinding((LinearLayout) rootView, tvStepIndex, tvStepText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
