/*
 * Holds typed references to a two-button dialog layout: a title, a description, and negative and
 * positive button texts, all inside a ConstraintLayout root. The inflate overloads create the
 * layout's own root and hand it to bind. bind finds each text view among the root's children and
 * casts the root to ConstraintLayout. A missing view stops the bind with an exception naming its
 * ID, so callers either get every field or no holder at all.
 */
package ru.lorveren.moretv.core_ui_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.R;

public final class DialogViewWithTwoButtonsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete type without a cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDialogDescription;

  @NonNull
  public final AppCompatTextView tvDialogNegativeButton;

  @NonNull
  public final AppCompatTextView tvDialogPositiveButton;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogViewWithTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDialogDescription,
      @NonNull AppCompatTextView tvDialogNegativeButton,
      @NonNull AppCompatTextView tvDialogPositiveButton,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogNegativeButton = tvDialogNegativeButton;
    this.tvDialogPositiveButton = tvDialogPositiveButton;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewWithTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root, for callers that add it somewhere themselves, such as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewWithTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters but not
    // adopt the view. Adding happens only in the next step, when asked. With attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_view_with_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewWithTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order description, negative, positive, title. If only the positive
    // button text is missing, id ends as R.id.tvDialogPositiveButton and the title lookup never
    // runs.
    missingId: {
      id = R.id.tvDialogDescription;
      AppCompatTextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvDialogNegativeButton;
      AppCompatTextView tvDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.tvDialogPositiveButton;
      AppCompatTextView tvDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and any other root type throws here.
      return new DialogViewWithTwoButtonsBinding((ConstraintLayout) rootView, tvDialogDescription,
          tvDialogNegativeButton, tvDialogPositiveButton, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
