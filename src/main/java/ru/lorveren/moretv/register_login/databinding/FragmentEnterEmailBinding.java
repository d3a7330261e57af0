/*
 * Binds the enter-email layout to typed fields: the input, the loading bar, the error and title
 * texts, and the underline view. inflate inflates the layout detached, attaches it by hand when
 * asked, and then calls bind. bind checks five ids in order and builds the binding only if every
 * one resolves. Otherwise it throws NullPointerException with the missing resource's name.
 */
package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_enter_email. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentEnterEmailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view type in the layout satisfies this lookup.
   */
  @NonNull
  public final View vUnderline;

  /**
   * Reached only from bind, after all five lookups have succeeded.
   */
  private FragmentEnterEmailBinding(@NonNull FrameLayout rootView, @NonNull EditText etEmail, @NonNull ProgressBar pbLoading, @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view stays detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to create layout params even though attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_enter_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterEmailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a FrameLayout.
      return new FragmentEnterEmailBinding((FrameLayout) rootView, etEmail, pbLoading, tvError, tvTitle, vUnderline);
    }
    // For example, a missing tvError leaves id at R.id.tvError, and getResourceName turns that id
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
