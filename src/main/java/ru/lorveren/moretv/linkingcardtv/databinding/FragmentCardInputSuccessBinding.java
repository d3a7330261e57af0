/*
 * Wraps the views of the fragment_card_input_success layout in a binding with one SimpleButton, an
 * image and two text views. Inflation goes through the two inflate overloads, which delegate to
 * bind. bind resolves each child under the root by ID and either returns a fully populated binding
 * or throws, so no field is ever null. clContainer and the private root field refer to the same
 * ConstraintLayout.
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
public final class FragmentCardInputSuccessBinding implements ViewBinding {
  /**
   * The root view of this view binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view of this view binding.
   */
  @NonNull
  public final SimpleButton btnExit;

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
   * Reached only from bind after every lookup succeeded; the constructor stores the references and
   * does no checks of its own.
   */
  private FragmentCardInputSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnExit, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.clContainer = clContainer;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which is the same object exposed as clContainer.
    return rootView;
  }

  @NonNull
  public static FragmentCardInputSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without a parent, so its layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInputSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done explicitly below so
    // that bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_card_input_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInputSuccessBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // The first null lookup breaks out of this block with id still holding the failed ID. The code
    // after the block needs that value to build its message.
    missingId: {
      id = R.id.btnExit;
      SimpleButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // The root doubles as clContainer. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException before the remaining lookups run.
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

      return new FragmentCardInputSuccessBinding((ConstraintLayout) rootView, btnExit, clContainer,
          ivIcon, tvSubtitle, tvTitle);
    }
    // For example, if btnExit is found but ivIcon is missing, id is R.id.ivIcon and its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
