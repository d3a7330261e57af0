/*
 * Binds the children of the fragment_avod_tv layout to typed fields: a close and a gift button,
 * two images and two texts. Both inflate overloads end in bind. bind looks each child up by id in
 * a fixed order, then either builds the binding or throws NullPointerException naming the first id
 * it could not find. The constructor is private, so bind is the only way to create one.
 */
package ru.lorveren.moretv.avod.tv.databinding;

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

import ru.lorveren.moretv.avod.tv.R;
import ru.lorveren.moretv.core_ui_tv.custom_views.CustomIconButton;
import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;

public final class FragmentAvodTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomIconButton btnClose;

  @NonNull
  public final SimpleButton btnGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentAvodTvBinding(@NonNull ConstraintLayout rootView, @NonNull CustomIconButton btnClose,
      @NonNull SimpleButton btnGift, @NonNull ImageView ivGift, @NonNull ImageView ivLogo,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGift = btnGift;
    this.ivGift = ivGift;
    this.ivLogo = ivLogo;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvodTvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvodTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching happens separately
    // below. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_avod_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvodTvBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names exactly the
    // missing view.
    int id;
    // A failed lookup breaks out of this block to the throw, while success returns from inside it.
    // If btnClose and tvTitle are both absent, the message names btnClose because it is checked
    // first.
    missingId: {
      id = R.id.btnClose;
      CustomIconButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGift;
      SimpleButton btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all six
      // children were found.
      return new FragmentAvodTvBinding((ConstraintLayout) rootView, btnClose, btnGift, ivGift,
          ivLogo, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
