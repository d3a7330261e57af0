/*
 * Binds the dialog_avod_bottom layout the same way: it declares the same five child ids and field
 * types as the dialog_avod binding but inflates its own layout resource. Every inflate path
 * funnels into bind, and bind returns an instance only once the gift button, both images and both
 * texts are found, which is why the fields can be marked non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class DialogAvodBottomBinding implements ViewBinding {
  /**
   * Exposed as the ViewBinding root; because bind casts the passed view to ConstraintLayout, the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarSubscriptionButton btnGift;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogAvodBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarSubscriptionButton btnGift, @NonNull ImageView ivClose,
      @NonNull ImageView ivGift, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvodBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from any container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvodBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so attaching happens only through the explicit addView, while
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_avod_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvodBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // The lookups run in field order and stop at the first null; the break skips the return and
    // leaves id on the failed lookup, so if only tvTitle is absent the exception reports
    // R.id.tvTitle by its resource name.
    missingId: {
      id = R.id.btnGift;
      MobileProgressBarSubscriptionButton btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAvodBottomBinding((ConstraintLayout) rootView, btnGift, ivClose, ivGift,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
