/*
 * Binds the fragment_card_input_qr_error layout under a ConstraintLayout root: an icon, a title, a
 * subtitle and a background view, with cancel and refresh SimpleButtons. inflate creates the tree
 * and hands it to bind, which searches for the two buttons, takes the root as clContainer, and
 * then looks up the other four views. The first id it cannot find stops binding with a
 * NullPointerException that names it.
 */
package ru.lorveren.moretv.linkingcardtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.linkingcardtv.R;

public final class FragmentCardInputQrErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnCancel;

  @NonNull
  public final SimpleButton btnRefreshQr;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only base View operations are available on it.
   */
  @NonNull
  public final View viewBackground;

  private FragmentCardInputQrErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnCancel, @NonNull SimpleButton btnRefreshQr,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefreshQr = btnRefreshQr;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInputQrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputQrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated ConstraintLayout, not parent; attaching
    // is left to addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_card_input_qr_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputQrErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Both buttons are looked up before the root is cast, so a missing btnCancel or btnRefreshQr
      // is reported ahead of a wrong root type.
      id = R.id.btnCancel;
      SimpleButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRefreshQr;
      SimpleButton btnRefreshQr = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshQr == null) {
        break missingId;
      }

      // The container is the root view itself, so no id is looked up for it.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // This runs only when all six lookups succeed, and rootView fills both the root and
      // clContainer slots.
      return new FragmentCardInputQrErrorBinding((ConstraintLayout) rootView, btnCancel,
          btnRefreshQr, clContainer, ivIcon, tvSubtitle, tvTitle, viewBackground);
    }
    // The name comes from the root's resources; for example, a missing ivIcon yields a message
    // ending in id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
