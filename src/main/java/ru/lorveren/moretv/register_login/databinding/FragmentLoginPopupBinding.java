/*
 * Inflates or wraps the login popup layout and exposes its FrameLayout root, a FrameLayout named
 * codePad and two SimpleButton fields. The inflate overloads feed bind, which checks codePad,
 * loginBtn and loginCancelBtn in that order. It builds the binding only when all three are
 * present; otherwise it throws NullPointerException naming the first absent id.
 */
package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_login_popup. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentLoginPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout codePad;

  @NonNull
  public final SimpleButton loginBtn;

  @NonNull
  public final SimpleButton loginCancelBtn;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private FragmentLoginPopupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout codePad, @NonNull SimpleButton loginBtn, @NonNull SimpleButton loginCancelBtn) {
    this.rootView = rootView;
    this.codePad = codePad;
    this.loginBtn = loginBtn;
    this.loginCancelBtn = loginCancelBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only in the branch below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.codePad;
      // codePad is typed FrameLayout, so the view under this id must be a FrameLayout or a
      // subclass, otherwise the implicit cast throws ClassCastException.
      FrameLayout codePad = ViewBindings.findChildViewById(rootView, id);
      if (codePad == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      SimpleButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginCancelBtn;
      SimpleButton loginCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginCancelBtn == null) {
        break missingId;
      }

      // Unchecked cast: bind expects the passed root itself to be a FrameLayout.
      return new FragmentLoginPopupBinding((FrameLayout) rootView, codePad, loginBtn, loginCancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
