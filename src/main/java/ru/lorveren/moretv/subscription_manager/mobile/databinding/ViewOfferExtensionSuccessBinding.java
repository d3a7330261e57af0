/*
 * Inflates or wraps the offer extension success view and exposes its ConstraintLayout root, an
 * AppCompatButton, an ImageView and an AppCompatTextView. Only the three-argument inflate is
 * offered. It shares bind with direct callers: buttonOk, ivClose and tvSuccessDescription are
 * checked in that order, and bind either builds the binding or throws NullPointerException naming
 * the first absent id.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.subscription_manager.mobile.R;

/**
 * Holds the views of view_offer_extension_success, the step shown once an offer extension is applied.
 */
public final class ViewOfferExtensionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSuccessDescription;

  private ViewOfferExtensionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonOk, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView tvSuccessDescription) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.ivClose = ivClose;
    this.tvSuccessDescription = tvSuccessDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferExtensionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; when attachToParent is true the branch below adds it, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_offer_extension_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ViewOfferExtensionSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id set to that view's id, skipping
    // construction.
    missingId: {
      id = R.id.buttonOk;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSuccessDescription;
      // The implicit cast requires an AppCompatTextView; a plain TextView under this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatTextView tvSuccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessDescription == null) {
        break missingId;
      }

      // rootView is cast without a check, so the layout root must be a ConstraintLayout.
      return new ViewOfferExtensionSuccessBinding((ConstraintLayout) rootView, buttonOk, ivClose,
          tvSuccessDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
