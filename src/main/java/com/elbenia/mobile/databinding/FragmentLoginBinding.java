/*
 * Gathers typed references to the login layout's twelve required child views, plus the root, which
 * is also exposed as loginContainer. Both inflate overloads go through the three-argument one.
 * That overload inflates the layout detached, optionally adds it to a parent and hands the new
 * root to bind. bind fetches each child in field order and stops at the first missing one,
 * throwing with its resource name. Otherwise it returns a single binding whose every field is
 * non-null.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core.customviews.PrivacyPolicyView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.ui.customview.WinkPlusMoreSubsView;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier authButtonsBottomBarrier;

  @NonNull
  public final ExtendedEditText emailEditText;

  @NonNull
  public final TextBoxesField emailTextBox;

  @NonNull
  public final MobileProgressBarButton enterEmailSubmitButton;

  @NonNull
  public final LinearLayout googleBtn;

  /**
   * Found by no lookup: bind sets it to the root view itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final AppCompatImageView okBtn;

  @NonNull
  public final PrivacyPolicyView policyView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvLabelOauth;

  @NonNull
  public final AppCompatImageView vkBtn;

  @NonNull
  public final WinkPlusMoreSubsView winkMore;

  @NonNull
  public final AppCompatImageView yaBtn;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier authButtonsBottomBarrier, @NonNull ExtendedEditText emailEditText,
      @NonNull TextBoxesField emailTextBox, @NonNull MobileProgressBarButton enterEmailSubmitButton,
      @NonNull LinearLayout googleBtn, @NonNull LinearLayout loginContainer,
      @NonNull AppCompatImageView okBtn, @NonNull PrivacyPolicyView policyView,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvLabelOauth,
      @NonNull AppCompatImageView vkBtn, @NonNull WinkPlusMoreSubsView winkMore,
      @NonNull AppCompatImageView yaBtn) {
    this.rootView = rootView;
    this.authButtonsBottomBarrier = authButtonsBottomBarrier;
    this.emailEditText = emailEditText;
    this.emailTextBox = emailTextBox;
    this.enterEmailSubmitButton = enterEmailSubmitButton;
    this.googleBtn = googleBtn;
    this.loginContainer = loginContainer;
    this.okBtn = okBtn;
    this.policyView = policyView;
    this.toolbar = toolbar;
    this.tvLabelOauth = tvLabelOauth;
    this.vkBtn = vkBtn;
    this.winkMore = winkMore;
    this.yaBtn = yaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is always the layout's own root; when attachToParent
    // is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: the first null lookup breaks past the return to the error path. Because
    // lookups run in a fixed order, only the first missing view is reported, even if several are
    // absent.
    missingId: {
      id = R.id.authButtonsBottomBarrier;
      Barrier authButtonsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (authButtonsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      ExtendedEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextBox;
      TextBoxesField emailTextBox = ViewBindings.findChildViewById(rootView, id);
      if (emailTextBox == null) {
        break missingId;
      }

      id = R.id.enterEmailSubmitButton;
      MobileProgressBarButton enterEmailSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailSubmitButton == null) {
        break missingId;
      }

      id = R.id.googleBtn;
      LinearLayout googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      // The root is used as loginContainer directly, with no lookup and no null check, so id is
      // not updated here; a root that is not a LinearLayout throws ClassCastException at this
      // cast.
      LinearLayout loginContainer = (LinearLayout) rootView;

      id = R.id.okBtn;
      AppCompatImageView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.policyView;
      PrivacyPolicyView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLabelOauth;
      AppCompatTextView tvLabelOauth = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOauth == null) {
        break missingId;
      }

      id = R.id.vkBtn;
      AppCompatImageView vkBtn = ViewBindings.findChildViewById(rootView, id);
      if (vkBtn == null) {
        break missingId;
      }

      id = R.id.winkMore;
      WinkPlusMoreSubsView winkMore = ViewBindings.findChildViewById(rootView, id);
      if (winkMore == null) {
        break missingId;
      }

      id = R.id.yaBtn;
      AppCompatImageView yaBtn = ViewBindings.findChildViewById(rootView, id);
      if (yaBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and loginContainer refer to
      // the same object.
      return new FragmentLoginBinding((LinearLayout) rootView, authButtonsBottomBarrier,
          emailEditText, emailTextBox, enterEmailSubmitButton, googleBtn, loginContainer, okBtn,
          policyView, toolbar, tvLabelOauth, vkBtn, winkMore, yaBtn);
    }
    // getResourceName resolves id through the root's Resources; for example, if toolbar was
    // missing, id is R.id.toolbar and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
