/*
 * Binds the fragment_forgot_password layout, whose root is a ConstraintLayout, to five typed
 * fields: a toolbar, a button, two text views and an image. inflate builds the view tree and hands
 * its root to bind. bind finds each view under the root and either builds the binding with all
 * five set or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar authorizationToolbar;

  @NonNull
  public final Button enterNewPassword;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final AppCompatTextView tvForgotPasswordTitle;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar authorizationToolbar, @NonNull Button enterNewPassword,
      @NonNull TextView forgotPasswordText, @NonNull ImageView imageView5,
      @NonNull AppCompatTextView tvForgotPasswordTitle) {
    this.rootView = rootView;
    this.authorizationToolbar = authorizationToolbar;
    this.enterNewPassword = enterNewPassword;
    this.forgotPasswordText = forgotPasswordText;
    this.imageView5 = imageView5;
    this.tvForgotPasswordTitle = tvForgotPasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; the addView
    // below attaches it, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, and breaking out leaves id naming the missing view
    // for the lines after the block. Lookups run in this order, so when several views are absent
    // only the first one here is reported.
    missingId: {
      id = R.id.authorizationToolbar;
      MaterialToolbar authorizationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authorizationToolbar == null) {
        break missingId;
      }

      id = R.id.enterNewPassword;
      Button enterNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterNewPassword == null) {
        break missingId;
      }

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.tvForgotPasswordTitle;
      AppCompatTextView tvForgotPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException when bind is given a view
      // of another type.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, authorizationToolbar,
          enterNewPassword, forgotPasswordText, imageView5, tvForgotPasswordTitle);
    }
    // Converts the numeric id to its resource name, such as "<package>:id/imageView5", so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
