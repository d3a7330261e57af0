/*
 * Binds the fragment_add_email layout. It exposes an email edit text and its TextBoxesField, two
 * MobileProgressBarButtons, a toolbar, an image, three text views, and two constraint Groups named
 * for the form and success states. Inflate builds the tree; bind then resolves all eleven ids one
 * after another. The binding is constructed only when every id is found, and the first missing id
 * aborts with an exception naming it. The binding holds references only, so the visibility of the
 * Groups is left to whichever code drives them.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.core_ui_mobile.TextBoxesField;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public final class FragmentAddEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ExtendedEditText, so a layout that declares a different class at this id throws
   * ClassCastException when the found view is assigned in bind.
   */
  @NonNull
  public final ExtendedEditText addEmailEditText;

  /**
   * A constraint Group has no children of its own. It lists other views by id, so changing its
   * visibility changes all of those referenced views together.
   */
  @NonNull
  public final Group addEmailFormGroup;

  @NonNull
  public final Group addEmailSuccessGroup;

  @NonNull
  public final MobileProgressBarButton buttonCheckEmail;

  @NonNull
  public final MobileProgressBarButton buttonSaveEmail;

  /**
   * A separate view with its own id, distinct from addEmailEditText; the two are looked up
   * independently in bind.
   */
  @NonNull
  public final TextBoxesField editTextBoxAddEmail;

  @NonNull
  public final ImageView ivAddEmailSuccess;

  @NonNull
  public final MaterialToolbar toolbarAddEmail;

  @NonNull
  public final AppCompatTextView tvAddEmailDescription;

  @NonNull
  public final AppCompatTextView tvAddEmailSuccessDescription;

  @NonNull
  public final AppCompatTextView tvAddEmailSuccessHeader;

  /**
   * Parameter order must match the argument list in the return inside bind. Several parameters
   * share a type, so a misordered call would still compile.
   */
  private FragmentAddEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedEditText addEmailEditText, @NonNull Group addEmailFormGroup,
      @NonNull Group addEmailSuccessGroup, @NonNull MobileProgressBarButton buttonCheckEmail,
      @NonNull MobileProgressBarButton buttonSaveEmail, @NonNull TextBoxesField editTextBoxAddEmail,
      @NonNull ImageView ivAddEmailSuccess, @NonNull MaterialToolbar toolbarAddEmail,
      @NonNull AppCompatTextView tvAddEmailDescription,
      @NonNull AppCompatTextView tvAddEmailSuccessDescription,
      @NonNull AppCompatTextView tvAddEmailSuccessHeader) {
    this.rootView = rootView;
    this.addEmailEditText = addEmailEditText;
    this.addEmailFormGroup = addEmailFormGroup;
    this.addEmailSuccessGroup = addEmailSuccessGroup;
    this.buttonCheckEmail = buttonCheckEmail;
    this.buttonSaveEmail = buttonSaveEmail;
    this.editTextBoxAddEmail = editTextBoxAddEmail;
    this.ivAddEmailSuccess = ivAddEmailSuccess;
    this.toolbarAddEmail = toolbarAddEmail;
    this.tvAddEmailDescription = tvAddEmailDescription;
    this.tvAddEmailSuccessDescription = tvAddEmailSuccessDescription;
    this.tvAddEmailSuccessHeader = tvAddEmailSuccessHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attachment happens below and only when
    // requested, and then parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.fragment_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEmailBinding bind(@NonNull android.view.View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this labelled block leaves it naming
    // the view that was not found.
    missingId: {
      // Lookups follow the order of the fields. If addEmailEditText and tvAddEmailSuccessHeader
      // were both absent, the message would name addEmailEditText, because it is checked first.
      id = R.id.addEmailEditText;
      ExtendedEditText addEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (addEmailEditText == null) {
        break missingId;
      }
      id = R.id.addEmailFormGroup;
      Group addEmailFormGroup = ViewBindings.findChildViewById(rootView, id);
      if (addEmailFormGroup == null) {
        break missingId;
      }
      id = R.id.addEmailSuccessGroup;
      Group addEmailSuccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (addEmailSuccessGroup == null) {
        break missingId;
      }
      id = R.id.buttonCheckEmail;
      MobileProgressBarButton buttonCheckEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckEmail == null) {
        break missingId;
      }
      id = R.id.buttonSaveEmail;
      MobileProgressBarButton buttonSaveEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveEmail == null) {
        break missingId;
      }
      id = R.id.editTextBoxAddEmail;
      TextBoxesField editTextBoxAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextBoxAddEmail == null) {
        break missingId;
      }
      id = R.id.ivAddEmailSuccess;
      ImageView ivAddEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddEmailSuccess == null) {
        break missingId;
      }
      id = R.id.toolbarAddEmail;
      MaterialToolbar toolbarAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddEmail == null) {
        break missingId;
      }
      id = R.id.tvAddEmailDescription;
      AppCompatTextView tvAddEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmailDescription == null) {
        break missingId;
      }
      id = R.id.tvAddEmailSuccessDescription;
      AppCompatTextView tvAddEmailSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmailSuccessDescription == null) {
        break missingId;
      }
      id = R.id.tvAddEmailSuccessHeader;
      AppCompatTextView tvAddEmailSuccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmailSuccessHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The root cast requires a
      // ConstraintLayout at the top of the layout, or it throws ClassCastException.
      return new FragmentAddEmailBinding((ConstraintLayout) rootView, addEmailEditText,
          addEmailFormGroup, addEmailSuccessGroup, buttonCheckEmail, buttonSaveEmail,
          editTextBoxAddEmail, ivAddEmailSuccess, toolbarAddEmail, tvAddEmailDescription,
          tvAddEmailSuccessDescription, tvAddEmailSuccessHeader);
    }
    // Turns the int id left by the break into its full resource name, such as one ending in
    // id/toolbarAddEmail, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
