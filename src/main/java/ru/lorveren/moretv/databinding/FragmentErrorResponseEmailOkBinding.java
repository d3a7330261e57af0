/*
 * Binds the fragment_error_response_email_ok layout, a ConstraintLayout with a SimpleButton close
 * button, an ImageView and two text views, to typed fields. inflate builds the tree and passes the
 * root to bind. bind resolves the four children in order and returns one binding, or throws naming
 * the first missing ID.
 */
package ru.lorveren.moretv.databinding;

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

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.SimpleButton;

/**
 * One final, non-null field per required view, all set by the private constructor that only bind
 * calls.
 */
public final class FragmentErrorResponseEmailOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleButton btnClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentErrorResponseEmailOkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleButton btnClose, @NonNull ImageView ivOk,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivOk = ivOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorResponseEmailOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorResponseEmailOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures the returned view is this layout's root, not parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.fragment_error_response_email_ok, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent is not supported.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorResponseEmailOkBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still naming it. For example, a missing ivOk
    // stops the search before tvSubtitle and tvTitle are checked.
    missingId: {
      id = R.id.btnClose;
      SimpleButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ivOk;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentErrorResponseEmailOkBinding((ConstraintLayout) rootView, btnClose, ivOk,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
