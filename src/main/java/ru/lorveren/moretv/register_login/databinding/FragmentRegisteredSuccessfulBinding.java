/*
 * Wraps the fragment_registered_successful layout as a FrameLayout root plus six child views, each
 * held in a final field so callers skip repeated lookups. Both inflate overloads end in bind,
 * which resolves every child by id under the root. bind either returns an instance with all fields
 * set or throws, so the fields are never null once an instance exists.
 */
package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.register_login.R;

public final class FragmentRegisteredSuccessfulBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton btnContinue;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentRegisteredSuccessfulBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleButton btnContinue, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivBackground, @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clContainer = clContainer;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisteredSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so LayoutInflater ignores the root's layout attributes;
    // use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisteredSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so bind always receives the
    // layout's own root and never parent; parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_registered_successful, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteredSuccessfulBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btnContinue;
      SimpleButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all six lookups succeed; the cast still throws ClassCastException if
      // bind is handed a root that is not a FrameLayout.
      return new FragmentRegisteredSuccessfulBinding((FrameLayout) rootView, btnContinue,
          clContainer, ivBackground, ivIcon, tvSubtitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing ivIcon is reported by its
    // full id name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
