/*
 * Binds the fragment_personal_data_agreement layout to typed fields through the same path: inflate
 * creates the root and bind looks up each child by id. Five children (image, signIn,
 * submitPersonalData, subtitle and title) are required, and bind stops with an exception when one
 * is absent. The two guidelines and both toolbars are looked up without a check and may stay null,
 * so callers must null-check those four fields before use.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core.customviews.SubmittingPersonalDataView;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;

public final class FragmentPersonalDataAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; bind never fails because of it.
   */
  @Nullable
  public final Guideline contentEnd;

  @Nullable
  public final Guideline contentStart;

  @NonNull
  public final ImageView image;

  @Nullable
  public final MaterialToolbar registrationToolbar;

  @NonNull
  public final MobileProgressBarButton signIn;

  @NonNull
  public final SubmittingPersonalDataView submitPersonalData;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * registrationToolbar and toolbar use separate ids and are looked up independently, so either,
   * both or neither may be present; bind accepts every combination.
   */
  @Nullable
  public final MaterialToolbar toolbar;

  private FragmentPersonalDataAgreementBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline contentEnd, @Nullable Guideline contentStart, @NonNull ImageView image,
      @Nullable MaterialToolbar registrationToolbar, @NonNull MobileProgressBarButton signIn,
      @NonNull SubmittingPersonalDataView submitPersonalData, @NonNull TextView subtitle,
      @NonNull TextView title, @Nullable MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.image = image;
    this.registrationToolbar = registrationToolbar;
    this.signIn = signIn;
    this.submitPersonalData = submitPersonalData;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalDataAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDataAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_personal_data_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDataAgreementBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Optional lookups pass the id directly and leave the id variable alone, so they never
      // change which id the error message names.
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, R.id.contentEnd);

      Guideline contentStart = ViewBindings.findChildViewById(rootView, R.id.contentStart);

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      MaterialToolbar registrationToolbar = ViewBindings.findChildViewById(rootView,
          R.id.registrationToolbar);

      // Example: with image found and signIn absent, id holds R.id.signIn at the break, so the
      // exception carries that resource name and the views after it are never looked up.
      id = R.id.signIn;
      MobileProgressBarButton signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.submitPersonalData;
      SubmittingPersonalDataView submitPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (submitPersonalData == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);

      // The cast requires a ConstraintLayout root; a root of any other type throws
      // ClassCastException after the required lookups pass.
      return new FragmentPersonalDataAgreementBinding((ConstraintLayout) rootView, contentEnd,
          contentStart, image, registrationToolbar, signIn, submitPersonalData, subtitle, title,
          toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
