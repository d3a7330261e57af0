/*
 * Gives typed access to the three required views of the mail-confirm success layout. Callers get
 * an instance from an inflate overload, which inflates the layout and hands its root to bind, or
 * they call bind directly on a root they already hold. bind looks each view up once, and the
 * instance keeps those references for its lifetime. If any view is missing, bind throws instead of
 * returning a partial binding.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

/**
 * Binding of fragment_mail_confirm_motivation_success.xml: a ConstraintLayout root holding the views below.
 */
public final class FragmentMailConfirmMotivationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind, which passes only views whose lookups returned
   * non-null.
   */
  private FragmentMailConfirmMotivationSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailConfirmMotivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets the parent's layout params. The view is
   * attached by hand afterwards, and only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static FragmentMailConfirmMotivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mail_confirm_motivation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. The root must be a ConstraintLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentMailConfirmMotivationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The label and the later local variable share the name missingId; Java keeps labels and
    // variables in separate namespaces, so both compile.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMailConfirmMotivationSuccessBinding((ConstraintLayout) rootView, closeButton, title, toolbar);
    }
    // id names the required view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the layout has no title view, the message ends with the resource name of
    // R.id.title, in the form package:id/title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
