/*
 * Binds the dialog_avod_bottom layout to typed fields: its root ConstraintLayout, a progress-bar
 * button, two images and two text views. The ids and structure match the dialog_avod binding, and
 * only the inflated layout differs. Either inflate overload produces a view tree and passes it to
 * bind. bind resolves every child and throws if any is absent, so a constructed binding always
 * holds all five views.
 */
package ru.lorveren.moretv.avod.mobile.databinding;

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

import ru.lorveren.moretv.avod.mobile.R;
import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;

public final class DialogAvodBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarButton btnGift;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogAvodBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarButton btnGift, @NonNull ImageView ivClose,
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvodBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose, so the returned view is the layout root rather than
    // the parent. Attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.dialog_avod_bottom, parent, false);
    if (attachToParent) {
      // This path dereferences parent, so callers passing attachToParent true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvodBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks to the code after this block, with id left as the id
    // that was not found. Views are checked in declaration order, so the first missing one is the
    // one reported.
    missingId: {
      id = R.id.btnGift;
      MobileProgressBarButton btnGift = ViewBindings.findChildViewById(rootView, id);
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

      // All five children were found. Casting the root assumes the layout's top element is a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new DialogAvodBottomBinding((ConstraintLayout) rootView, btnGift, ivClose, ivGift,
          tvDescription, tvTitle);
    }
    // Resolves the missing id to its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
