/*
 * Binds the offer-extension layout, whose root is a ConstraintLayout, to typed fields. These cover
 * its title, description, error label, apply button, close icon, a card, and a View plus a text
 * label at each of three discount positions (left, center, right). inflate loads
 * R.layout.view_offer_extension and passes the root to bind. bind resolves each child by id in
 * field order and returns the holder only when all are present; otherwise it throws, naming the
 * first missing id. Unlike the two disable-auto-renew bindings, the root is kept only behind
 * getRoot, not in a public field.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;
import ru.lorveren.moretv.subscription_manager.mobile.R;

public final class ViewOfferExtensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonApply;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so only View methods are reachable through this field.
   */
  @NonNull
  public final View materialCardView;

  @NonNull
  public final AppCompatTextView tvCenterDiscount;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLeftDiscount;

  @NonNull
  public final AppCompatTextView tvRightDiscount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each discount position has a View and a text label looked up separately, e.g. viewLeftDiscount
   * and tvLeftDiscount; bind does not relate the two.
   */
  @NonNull
  public final View viewCenterDiscount;

  @NonNull
  public final View viewLeftDiscount;

  @NonNull
  public final View viewRightDiscount;

  private ViewOfferExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MobileProgressBarButton buttonApply, @NonNull ImageView ivClose,
      @NonNull View materialCardView, @NonNull AppCompatTextView tvCenterDiscount,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvLeftDiscount, @NonNull AppCompatTextView tvRightDiscount,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewCenterDiscount,
      @NonNull View viewLeftDiscount, @NonNull View viewRightDiscount) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.ivClose = ivClose;
    this.materialCardView = materialCardView;
    this.tvCenterDiscount = tvCenterDiscount;
    this.tvDescription = tvDescription;
    this.tvError = tvError;
    this.tvLeftDiscount = tvLeftDiscount;
    this.tvRightDiscount = tvRightDiscount;
    this.tvTitle = tvTitle;
    this.viewCenterDiscount = viewCenterDiscount;
    this.viewLeftDiscount = viewLeftDiscount;
    this.viewRightDiscount = viewRightDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfferExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-specific layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfferExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding the view is done on the next lines, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_offer_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfferExtensionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view and the
    // code after the block reports it.
    missingId: {
      id = R.id.buttonApply;
      MobileProgressBarButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      View materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // Order matters for the error: if tvCenterDiscount and tvTitle were both absent, only
      // tvCenterDiscount would be named, because it is checked first.
      id = R.id.tvCenterDiscount;
      AppCompatTextView tvCenterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterDiscount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLeftDiscount;
      AppCompatTextView tvLeftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDiscount == null) {
        break missingId;
      }

      id = R.id.tvRightDiscount;
      AppCompatTextView tvRightDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewCenterDiscount;
      View viewCenterDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterDiscount == null) {
        break missingId;
      }

      id = R.id.viewLeftDiscount;
      View viewLeftDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftDiscount == null) {
        break missingId;
      }

      id = R.id.viewRightDiscount;
      View viewRightDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewRightDiscount == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeded. A root of another type
      // therefore throws ClassCastException here rather than the missing-id error.
      return new ViewOfferExtensionBinding((ConstraintLayout) rootView, buttonApply, ivClose,
          materialCardView, tvCenterDiscount, tvDescription, tvError, tvLeftDiscount,
          tvRightDiscount, tvTitle, viewCenterDiscount, viewLeftDiscount, viewRightDiscount);
    }
    // getResourceName gives the package:type/entry name of the id left by the failed step, e.g.
    // the name of viewRightDiscount when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
