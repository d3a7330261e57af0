/*
 * Binds the wrist_layout layout: a ConstraintLayout root that holds a left navigation menu and a
 * frame container. Callers inflate the layout, optionally into a parent, or bind an existing root.
 * bind resolves clMenu, then treats the root itself as navigationContainer, then resolves
 * wristContainer, and throws on the first missing child.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.LeftNavigationView;

public final class WristLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftNavigationView clMenu;

  /**
   * Not a separate child: bind sets it to the root cast to ConstraintLayout, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout navigationContainer;

  @NonNull
  public final FrameLayout wristContainer;

  private WristLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftNavigationView clMenu, @NonNull ConstraintLayout navigationContainer,
      @NonNull FrameLayout wristContainer) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.navigationContainer = navigationContainer;
    this.wristContainer = wristContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WristLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached; adding getRoot() to a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WristLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own ConstraintLayout root rather than parent;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.wrist_layout, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WristLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches below the root; a null result sends bind to the error path naming clMenu.
      LeftNavigationView clMenu = ViewBindings.findChildViewById(rootView, R.id.clMenu);
      if (clMenu == null) {
        id = R.id.clMenu;
        break missingId;
      }

      // Casts the root without a lookup, so this fails with ClassCastException, not the missing-id
      // message, when the root is not a ConstraintLayout. It runs after clMenu is found and before
      // wristContainer is checked.
      ConstraintLayout navigationContainer = (ConstraintLayout) rootView;

      FrameLayout wristContainer = ViewBindings.findChildViewById(rootView, R.id.wristContainer);
      if (wristContainer == null) {
        id = R.id.wristContainer;
        break missingId;
      }

      // The root is passed twice, as rootView and as navigationContainer, so both fields refer to
      // one view.
      return new WristLayoutBinding((ConstraintLayout) rootView, clMenu, navigationContainer,
          wristContainer);
    }
    // Turns the missing id into a resource name ending in id/clMenu or id/wristContainer for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
