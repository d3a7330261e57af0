/*
 * Binds the fragment_error_response_email layout to typed fields: two Guidelines, an email
 * AppCompatEditText, a ConstraintLayout Group, a ProgressBar and two text views. inflate builds
 * the tree and passes its root to bind. bind resolves all seven children in a set order and
 * returns them in one binding, or throws naming the first missing ID.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

/**
 * Every public field is final and non-null, fixed at construction by bind.
 */
public final class FragmentErrorResponseEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline contentEnd;

  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final AppCompatEditText etEmail;

  /**
   * A ConstraintLayout Group ties the visibility of the views it references together, so toggling
   * groupForm affects several views at once.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentErrorResponseEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline contentEnd, @NonNull Guideline contentStart,
      @NonNull AppCompatEditText etEmail, @NonNull Group groupForm,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.etEmail = etEmail;
    this.groupForm = groupForm;
    this.progressBar = progressBar;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorResponseEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; getRoot() must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorResponseEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching separately keeps root equal to the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.fragment_error_response_email, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorResponseEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. Lookups are scoped
    // below rootView, so IDs such as tvHint and tvTitle that recur in other layouts do not clash.
    missingId: {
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

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.groupForm;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Requires a ConstraintLayout root; any other type fails the cast.
      return new FragmentErrorResponseEmailBinding((ConstraintLayout) rootView, contentEnd,
          contentStart, etEmail, groupForm, progressBar, tvHint, tvTitle);
    }
    // The numeric id is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
