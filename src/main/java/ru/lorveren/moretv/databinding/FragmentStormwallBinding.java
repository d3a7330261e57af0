/*
 * Binds the views of the fragment_stormwall layout, a SimpleButton for retrying, an icon and a
 * title and subtitle, under a ConstraintLayout root. inflate builds the tree and hands it to bind.
 * bind checks each required child by id and throws a NullPointerException with the name of the
 * first one missing; otherwise it builds a binding whose references never change.
 */
package ru.lorveren.moretv.databinding;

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

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

public final class FragmentStormwallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnRetry;

  /**
   * Same object as rootView, since bind supplies the root for both.
   */
  @NonNull
  public final ConstraintLayout defaultPaywallContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentStormwallBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnRetry, @NonNull ConstraintLayout defaultPaywallContainer,
      @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.defaultPaywallContainer = defaultPaywallContainer;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentStormwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentStormwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stormwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout: it is cast twice, once for defaultPaywallContainer and
   * once for rootView.
   */
  @NonNull
  public static FragmentStormwallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnRetry;
      SimpleButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so this step cannot break out of the
      // block. A root of another type throws ClassCastException here, after btnRetry has already
      // been found.
      ConstraintLayout defaultPaywallContainer = (ConstraintLayout) rootView;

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

      return new FragmentStormwallBinding((ConstraintLayout) rootView, btnRetry,
          defaultPaywallContainer, ivIcon, tvSubtitle, tvTitle);
    }
    // id still names the lookup that failed, for example R.id.ivIcon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
