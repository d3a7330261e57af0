/*
 * Inflates or wraps the password layout and exposes its FrameLayout root, a SimpleButton, an
 * EditText, a ProgressBar and a plain View called vUnderline. Both inflate overloads hand the
 * inflated root to bind. bind resolves the four children in field order and returns a binding only
 * when every lookup succeeds. A failed lookup skips construction and throws NullPointerException
 * carrying the resource name of that id.
 */
package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_password. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton btnForgotPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final View vUnderline;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private FragmentPasswordBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton btnForgotPassword, @NonNull EditText etPassword, @NonNull ProgressBar pbLoading, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.etPassword = etPassword;
    this.pbLoading = pbLoading;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater does not attach, and the branch
    // below adds the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btnForgotPassword;
      SimpleButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // The EditText type is enforced by the implicit generic cast, so a view of another class
      // here throws ClassCastException instead of the missing-view error.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.vUnderline;
      // Typed as View, so a view of any class with this id is accepted.
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      return new FragmentPasswordBinding((FrameLayout) rootView, btnForgotPassword, etPassword, pbLoading, vUnderline);
    }
    // id still holds the value assigned just before the failed lookup; for example, it is
    // R.id.pbLoading when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
