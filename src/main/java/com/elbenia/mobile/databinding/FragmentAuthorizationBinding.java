/*
 * Binds the fragment_authorization layout. It exposes a password edit text and its TextBoxesField,
 * a MaterialToolbar, a login MobileProgressBarButton, a TextView, a WinkPlusMoreSubsView, and the
 * LinearLayout root. Inflate builds the tree, and bind resolves six child ids in order, throwing
 * with the name of the first one missing. The root is cast rather than looked up, so rootLayout
 * and the private rootView end up as the same object.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.ui.customview.WinkPlusMoreSubsView;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedEditText authorizationPassword;

  @NonNull
  public final MaterialToolbar authorizationToolbar;

  @NonNull
  public final MobileProgressBarButton loginButton;

  @NonNull
  public final TextView passwordRecovery;

  @NonNull
  public final TextBoxesField passwordTextBox;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final WinkPlusMoreSubsView winkMore;

  /**
   * Argument order must line up with the return inside bind. The two LinearLayout parameters
   * receive the same root object.
   */
  private FragmentAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedEditText authorizationPassword,
      @NonNull MaterialToolbar authorizationToolbar,
      @NonNull MobileProgressBarButton loginButton, @NonNull TextView passwordRecovery,
      @NonNull TextBoxesField passwordTextBox, @NonNull LinearLayout rootLayout,
      @NonNull WinkPlusMoreSubsView winkMore) {
    this.rootView = rootView;
    this.authorizationPassword = authorizationPassword;
    this.authorizationToolbar = authorizationToolbar;
    this.loginButton = loginButton;
    this.passwordRecovery = passwordRecovery;
    this.passwordTextBox = passwordTextBox;
    this.rootLayout = rootLayout;
    this.winkMore = winkMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params. Attaching happens below when requested, and
    // then parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull android.view.View rootView) {
    int id;
    // A break jumps past the return to the exception, with id still holding the id whose lookup
    // came back null.
    missingId: {
      id = R.id.authorizationPassword;
      ExtendedEditText authorizationPassword = ViewBindings.findChildViewById(rootView, id);
      if (authorizationPassword == null) {
        break missingId;
      }
      id = R.id.authorizationToolbar;
      MaterialToolbar authorizationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authorizationToolbar == null) {
        break missingId;
      }
      id = R.id.loginButton;
      MobileProgressBarButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.passwordRecovery;
      TextView passwordRecovery = ViewBindings.findChildViewById(rootView, id);
      if (passwordRecovery == null) {
        break missingId;
      }
      id = R.id.passwordTextBox;
      TextBoxesField passwordTextBox = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextBox == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so id still holds passwordTextBox
      // here. This step fails only by ClassCastException, when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Checked last, after the root cast. id is reassigned first, so a missing winkMore is
      // reported under its own id.
      id = R.id.winkMore;
      WinkPlusMoreSubsView winkMore = ViewBindings.findChildViewById(rootView, id);
      if (winkMore == null) {
        break missingId;
      }

      return new FragmentAuthorizationBinding((LinearLayout) rootView, authorizationPassword,
          authorizationToolbar, loginButton, passwordRecovery, passwordTextBox, rootLayout,
          winkMore);
    }
    // Produces the full resource name of the failed id, such as one ending in id/loginButton, and
    // appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
