/*
 * Maps the views of the fragment_warning_remove_account layout onto public final fields under a
 * FrameLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in declaration order, then either builds the binding or
 * throws. The constructor is private, so every instance has passed those null checks and callers
 * can use the fields without testing them.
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

@SuppressWarnings("unused")
public final class FragmentWarningRemoveAccountBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final View vDialogBackground;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private FragmentWarningRemoveAccountBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleButton btnFirst, @NonNull SimpleButton btnSecond,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vDialogBackground) {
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

  /**
   * Shorthand with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentWarningRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params and attaching
   * happens here through addView. A true attachToParent with a null parent makes addView throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentWarningRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_warning_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the views below rootView, not
   * rootView itself.
   */
  @NonNull
  public static FragmentWarningRemoveAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnFirst;
      SimpleButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      // Example: if btnFirst is present and btnSecond is absent, id holds R.id.btnSecond when the
      // break runs, so that is the name reported.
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

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentWarningRemoveAccountBinding((FrameLayout) rootView, btnFirst, btnSecond,
          clContainer, ivIcon, tvSubtitle, tvTitle, vDialogBackground);
    }
    // Reached only through a break, so id names the failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
