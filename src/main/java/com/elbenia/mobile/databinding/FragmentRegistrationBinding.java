/*
 * Holds typed references to the registration layout's views so a fragment can reach them without
 * repeated lookups. Callers either use an inflate overload, which ends in bind, or pass an
 * existing root straight to bind. bind finds each child by resource ID, stops at the first
 * required view that is absent and throws with that ID's name. On success every field is set once
 * and never changes.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core.customviews.SubmittingPersonalDataView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;
import ru.lorveren.moretv.ui.customview.WinkPlusMoreSubsView;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind stores whatever the lookup returns here without a null check, so code that uses this
   * field or contentStart must test for null first.
   */
  @Nullable
  public final Guideline contentEnd;

  @Nullable
  public final Guideline contentStart;

  @NonNull
  public final ExtendedEditText passEt;

  @NonNull
  public final TextBoxesField registrationTextBoxPassword;

  @NonNull
  public final TextBoxesField registrationTextBoxRepeatPassword;

  @NonNull
  public final MaterialToolbar registrationToolbar;

  @NonNull
  public final ExtendedEditText repeatPassEt;

  /**
   * Same object as the private rootView, exposed as a public field. bind takes it by cast rather
   * than by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SubmittingPersonalDataView submitPersonalData;

  @NonNull
  public final MobileProgressBarButton submitRegistrationButton;

  @NonNull
  public final WinkPlusMoreSubsView winkMore;

  private FragmentRegistrationBinding(@NonNull LinearLayout rootView,
      @Nullable Guideline contentEnd, @Nullable Guideline contentStart, @NonNull ExtendedEditText passEt,
      @NonNull TextBoxesField registrationTextBoxPassword,
      @NonNull TextBoxesField registrationTextBoxRepeatPassword,
      @NonNull MaterialToolbar registrationToolbar, @NonNull ExtendedEditText repeatPassEt,
      @NonNull LinearLayout rootLayout, @NonNull SubmittingPersonalDataView submitPersonalData,
      @NonNull MobileProgressBarButton submitRegistrationButton,
      @NonNull WinkPlusMoreSubsView winkMore) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.passEt = passEt;
    this.registrationTextBoxPassword = registrationTextBoxPassword;
    this.registrationTextBoxRepeatPassword = registrationTextBoxRepeatPassword;
    this.registrationToolbar = registrationToolbar;
    this.repeatPassEt = repeatPassEt;
    this.rootLayout = rootLayout;
    this.submitPersonalData = submitPersonalData;
    this.submitRegistrationButton = submitRegistrationButton;
    this.winkMore = winkMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens only through the addView below, so the root is added at most once. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching. Breaking out of this block therefore
    // leaves id naming the missing view, which the code after the block relies on.
    missingId: {
      // The guidelines are optional and may be absent from some layout variants.
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, R.id.contentEnd);

      Guideline contentStart = ViewBindings.findChildViewById(rootView, R.id.contentStart);

      // Lookups run in field-name order and the first missing view is the one reported. For
      // example, if passEt is found but registrationTextBoxPassword is not, id ends as
      // R.id.registrationTextBoxPassword.
      id = R.id.passEt;
      ExtendedEditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.registrationTextBoxPassword;
      TextBoxesField registrationTextBoxPassword = ViewBindings.findChildViewById(rootView, id);
      if (registrationTextBoxPassword == null) {
        break missingId;
      }

      id = R.id.registrationTextBoxRepeatPassword;
      TextBoxesField registrationTextBoxRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (registrationTextBoxRepeatPassword == null) {
        break missingId;
      }

      id = R.id.registrationToolbar;
      MaterialToolbar registrationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registrationToolbar == null) {
        break missingId;
      }

      id = R.id.repeatPassEt;
      ExtendedEditText repeatPassEt = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassEt == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root's children, so the root itself
      // is taken by cast. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.submitPersonalData;
      SubmittingPersonalDataView submitPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (submitPersonalData == null) {
        break missingId;
      }

      id = R.id.submitRegistrationButton;
      MobileProgressBarButton submitRegistrationButton = ViewBindings.findChildViewById(rootView, id);
      if (submitRegistrationButton == null) {
        break missingId;
      }

      id = R.id.winkMore;
      WinkPlusMoreSubsView winkMore = ViewBindings.findChildViewById(rootView, id);
      if (winkMore == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The two guidelines may still be null.
      return new FragmentRegistrationBinding((LinearLayout) rootView, contentEnd, contentStart,
          passEt, registrationTextBoxPassword, registrationTextBoxRepeatPassword,
          registrationToolbar, repeatPassEt, rootLayout, submitPersonalData,
          submitRegistrationButton, winkMore);
    }
    // getResourceName turns the numeric ID into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
