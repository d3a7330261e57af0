/*
 * Gives typed access to the fragment_choose_card_input_method layout. The layout has no buttons,
 * only two image views, four text views and two plain views, all found by ID below the root.
 * Callers obtain an instance from inflate or bind. bind checks the eight children in a fixed
 * order, stops at the first absent one and throws, so a returned binding always has every field
 * set. clContainer is not a child but the root itself, cast to ConstraintLayout.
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

import ru.lorveren.moretv.linkingcardtv.R;

/**
 * A view binding {@link ViewBinding} that provides compile-time type-safe view access.
 */
public final class FragmentChooseCardInputMethodBinding implements ViewBinding {
  /**
   * The root view of this view binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final AppCompatImageView ivQr;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final AppCompatImageView ivWeb;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final TextView tvQrText;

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
   * The view of this view binding.
   */
  @NonNull
  public final TextView tvWebText;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final View vBackgroundQr;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final View vBackgroundWeb;

  /**
   * Takes the root twice, as rootView and as clContainer. bind passes the same object for both, so
   * getRoot() and clContainer are interchangeable.
   */
  private FragmentChooseCardInputMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivQr,
      @NonNull AppCompatImageView ivWeb, @NonNull TextView tvQrText, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWebText, @NonNull View vBackgroundQr,
      @NonNull View vBackgroundWeb) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivQr = ivQr;
    this.ivWeb = ivWeb;
    this.tvQrText = tvQrText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWebText = tvWebText;
    this.vBackgroundQr = vBackgroundQr;
    this.vBackgroundWeb = vBackgroundWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCardInputMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCardInputMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build layout params; attaching, if requested, happens in the addView
    // call that follows, so the view is added once and the inflater returns the layout's root.
    View root = inflater.inflate(R.layout.fragment_choose_card_input_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCardInputMethodBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // The order of the lookups below decides which ID is reported when several views are missing:
    // only the first failure is named.
    missingId: {
      // Taken from the root without a lookup, so it can never be the reported missing ID. A root
      // of another class throws ClassCastException at this point instead.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivWeb;
      AppCompatImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.tvQrText;
      TextView tvQrText = ViewBindings.findChildViewById(rootView, id);
      if (tvQrText == null) {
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

      id = R.id.tvWebText;
      TextView tvWebText = ViewBindings.findChildViewById(rootView, id);
      if (tvWebText == null) {
        break missingId;
      }

      // Typed as plain View, so any view class with this ID satisfies the lookup; only a null
      // result breaks out.
      id = R.id.vBackgroundQr;
      View vBackgroundQr = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundQr == null) {
        break missingId;
      }

      id = R.id.vBackgroundWeb;
      View vBackgroundWeb = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundWeb == null) {
        break missingId;
      }

      // The root is cast a second time here, yielding the same object already held in clContainer.
      return new FragmentChooseCardInputMethodBinding((ConstraintLayout) rootView, clContainer, ivQr,
          ivWeb, tvQrText, tvSubtitle, tvTitle, tvWebText, vBackgroundQr, vBackgroundWeb);
    }
    // Reached only after a break. For example, with all text views present and vBackgroundQr
    // absent, id is R.id.vBackgroundQr, the name of that entry is looked up, and vBackgroundWeb is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
