/*
 * Inflates or wraps the first-time layout and exposes its FrameLayout root, two SimpleButton
 * fields and a WinkFooter. Every route to an instance passes through bind. bind looks up the three
 * children in declaration order and either builds the binding or throws NullPointerException with
 * the resource name of the first absent id.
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
import ru.lorveren.moretv.core_ui_tv.custom_views.WinkFooter;
import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_first_time. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentFirstTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton btnLogin;

  @NonNull
  public final SimpleButton btnRegister;

  @NonNull
  public final WinkFooter winkFooter;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private FragmentFirstTimeBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton btnLogin, @NonNull SimpleButton btnRegister, @NonNull WinkFooter winkFooter) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.winkFooter = winkFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here; when attachToParent is true the view is added to parent below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so the SimpleButton type is checked only by the implicit
      // cast on assignment. A view of another class under this id throws ClassCastException rather
      // than being reported as missing.
      SimpleButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      SimpleButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.winkFooter;
      WinkFooter winkFooter = ViewBindings.findChildViewById(rootView, id);
      if (winkFooter == null) {
        break missingId;
      }

      return new FragmentFirstTimeBinding((FrameLayout) rootView, btnLogin, btnRegister, winkFooter);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
