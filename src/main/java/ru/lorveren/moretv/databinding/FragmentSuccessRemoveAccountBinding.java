/*
 * Gives typed access to the fragment_success_remove_account layout: a FrameLayout root with a
 * dialog background view, a ConstraintLayout container, an icon, title and subtitle texts, and two
 * SimpleButtons. inflate builds the view hierarchy and passes it to bind, which finds all seven
 * children below the root before anything is constructed, so an instance never has a null field.
 * Any absent child aborts binding with a NullPointerException naming it.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;

public final class FragmentSuccessRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This SimpleButton comes from core_ui_tv custom_views, not from the androidtv presentation
   * package used by the subscription hold binding.
   */
  @NonNull
  public final SimpleButton btnFirst;

  @NonNull
  public final SimpleButton btnSecond;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so any view class declared for this id satisfies the lookup.
   */
  @NonNull
  public final View vDialogBackground;

  private FragmentSuccessRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleButton btnFirst, @NonNull SimpleButton btnSecond,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vDialogBackground) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDialogBackground = vDialogBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_success_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessRemoveAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Children are checked in alphabetical id order, and each step stores id first so the error
      // path can report it. With only tvTitle absent, the first five lookups succeed, the sixth
      // breaks out, and the message names tvTitle.
      id = R.id.btnFirst;
      SimpleButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      SimpleButton btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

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

      id = R.id.vDialogBackground;
      View vDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (vDialogBackground == null) {
        break missingId;
      }

      return new FragmentSuccessRemoveAccountBinding((FrameLayout) rootView, btnFirst, btnSecond,
          clContainer, ivIcon, tvSubtitle, tvTitle, vDialogBackground);
    }
    // getResourceName gives the package-qualified entry name of the failed id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
