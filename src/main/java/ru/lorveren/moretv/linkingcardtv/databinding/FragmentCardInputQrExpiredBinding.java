/*
 * Builds a typed holder for the views of the fragment_card_input_qr_expired layout, either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind, which finds every required child by ID and hands them, with the root, to the private
 * constructor. An instance therefore exists only when every view was found. The fields are final
 * and set once, and clContainer is the same object as the root, not a separate child.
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

/**
 * A view binding {@link ViewBinding} that provides compile-time type-safe view access.
 */
public final class FragmentCardInputQrExpiredBinding implements ViewBinding {
  /**
   * The root view of this view binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton btnCancel;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton btnRefreshQr;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView tvSubtitle;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentCardInputQrExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnCancel, @NonNull SimpleButton btnRefreshQr,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefreshQr = btnRefreshQr;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInputQrExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // the root is left detached from any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputQrExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are created for that container, but the
    // inflater never attaches here. When attachToParent is true, the addView below attaches it
    // instead, so the root is added exactly once either way.
    View root = inflater.inflate(R.layout.fragment_card_input_qr_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputQrExpiredBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // A null lookup exits this labeled block through break, leaving id set to the ID that failed.
    // Only a complete pass reaches the return inside the block.
    missingId: {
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

      // clContainer is not looked up by ID. It is the root itself, so this cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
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

      return new FragmentCardInputQrExpiredBinding((ConstraintLayout) rootView, btnCancel,
          btnRefreshQr, clContainer, ivIcon, tvSubtitle, tvTitle);
    }
    // Reached only through a break. For example, with btnCancel present and btnRefreshQr absent,
    // id equals R.id.btnRefreshQr and the message names that entry; the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
