/*
 * Binds the fragment_error_response_cause layout: two Guidelines, an AppCompatEditText for input
 * and two text views. inflate builds the tree and hands its root to bind. bind searches below that
 * root for all five IDs in order and returns one binding, or throws with the name of the first ID
 * it could not find.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

/**
 * The private constructor is reached only after every lookup succeeds, so each public field is
 * non-null for the binding's lifetime.
 */
public final class FragmentErrorResponseCauseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline contentEnd;

  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final AppCompatEditText etCause;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentErrorResponseCauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentEnd, @NonNull Guideline contentStart,
      @NonNull AppCompatEditText etCause, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.etCause = etCause;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorResponseCauseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorResponseCauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view handed to bind is always the layout's root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_error_response_cause, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorResponseCauseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order content_end, content_start, etCause, tvHint, tvTitle. If both
    // guidelines were missing, the message would name only content_end.
    missingId: {
      // The snake_case layout IDs content_end and content_start map to the camelCase fields
      // contentEnd and contentStart, so renaming either ID must be mirrored here.
      id = R.id.content_end;
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentEnd == null) {
        break missingId;
      }

      id = R.id.content_start;
      Guideline contentStart = ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.etCause;
      AppCompatEditText etCause = ViewBindings.findChildViewById(rootView, id);
      if (etCause == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout; otherwise this cast throws even though every child
      // was found.
      return new FragmentErrorResponseCauseBinding((ConstraintLayout) rootView, contentEnd,
          contentStart, etCause, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
