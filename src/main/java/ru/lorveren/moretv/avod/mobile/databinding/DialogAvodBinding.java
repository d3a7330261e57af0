/*
 * Binds the dialog_avod layout to typed references: its root ConstraintLayout, a progress-bar
 * button, two images and two text views. inflate builds the view tree and hands it to bind. bind
 * looks up every child by id and creates the binding only when all five are found. Callers then
 * read the public final fields, which never change after construction.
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

public final class DialogAvodBinding implements ViewBinding {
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

  private DialogAvodBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogAvodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflated root is returned instead of the
    // parent. Attaching, if requested, happens explicitly afterwards. With the one-argument
    // inflate the parent is null, so no parent layout params are applied.
    View root = inflater.inflate(R.layout.dialog_avod, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null even though it is marked @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it was searching for,
    // so the code after the block can name it. Lookups run in a fixed order, so only the first
    // missing view is reported.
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogAvodBinding((ConstraintLayout) rootView, btnGift, ivClose, ivGift,
          tvDescription, tvTitle);
    }
    // Reached only when a lookup failed. The numeric id is turned into its resource name so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
