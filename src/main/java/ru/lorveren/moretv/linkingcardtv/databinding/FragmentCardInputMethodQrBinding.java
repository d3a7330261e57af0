/*
 * Collects the views of the fragment_card_input_method_qr layout under a ConstraintLayout root.
 * These are a QR image with a loading spinner and a backdrop view, title and subtitle texts, a
 * pair of code-expiration labels, and a guideline. inflate creates the tree and calls bind, which
 * reuses the root as clContainer and then resolves the eight children in declaration order. The
 * first id it cannot resolve ends the process with a NullPointerException that names it, and only
 * a complete set produces a binding.
 */
package ru.lorveren.moretv.linkingcardtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.linkingcardtv.R;

public final class FragmentCardInputMethodQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout helper that is not drawn and only positions the constraints attached to it;
   * it is exposed alongside the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final ProgressBar pbLoadingQr;

  @NonNull
  public final TextView tvCodeExpiration;

  @NonNull
  public final TextView tvCodeExpirationTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so callers get only base View methods on it.
   */
  @NonNull
  public final View vBackgroundQr;

  private FragmentCardInputMethodQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivQr, @NonNull ProgressBar pbLoadingQr,
      @NonNull TextView tvCodeExpiration, @NonNull TextView tvCodeExpirationTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vBackgroundQr) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.guideline = guideline;
    this.ivQr = ivQr;
    this.pbLoadingQr = pbLoadingQr;
    this.tvCodeExpiration = tvCodeExpiration;
    this.tvCodeExpirationTitle = tvCodeExpirationTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBackgroundQr = vBackgroundQr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInputMethodQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputMethodQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated ConstraintLayout and not parent; attaching, if
    // requested, happens afterwards through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_card_input_method_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputMethodQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before any child is searched.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups run in this order, so the reported id is the earliest absent one; for example, if
      // both ivQr and tvTitle are missing, the message names ivQr.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.pbLoadingQr;
      ProgressBar pbLoadingQr = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingQr == null) {
        break missingId;
      }

      id = R.id.tvCodeExpiration;
      TextView tvCodeExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeExpiration == null) {
        break missingId;
      }

      id = R.id.tvCodeExpirationTitle;
      TextView tvCodeExpirationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeExpirationTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackgroundQr;
      View vBackgroundQr = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundQr == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clContainer, so both fields refer to one
      // view.
      return new FragmentCardInputMethodQrBinding((ConstraintLayout) rootView, clContainer,
          guideline, ivQr, pbLoadingQr, tvCodeExpiration, tvCodeExpirationTitle, tvSubtitle, tvTitle,
          vBackgroundQr);
    }
    // This is reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
