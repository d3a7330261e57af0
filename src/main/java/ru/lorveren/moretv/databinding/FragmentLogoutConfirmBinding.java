/*
 * Gives typed access to the views of the fragment_logout_confirm layout, whose LinearLayout root
 * holds two TvProfileDocumentMenuView entries, a text view and a nested LinearLayout. The inflate
 * overloads produce the tree and pass it to bind. bind resolves cancelLogoutButton, logoutButton,
 * logoutConfirmText and menuContainer in that order. A binding exists only when all four are
 * found; otherwise a NullPointerException names the first missing id.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.views.TvProfileDocumentMenuView;

public final class FragmentLogoutConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvProfileDocumentMenuView cancelLogoutButton;

  @NonNull
  public final TvProfileDocumentMenuView logoutButton;

  @NonNull
  public final TextView logoutConfirmText;

  /**
   * A LinearLayout found by id below the root, and a separate object from the root LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout menuContainer;

  private FragmentLogoutConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TvProfileDocumentMenuView cancelLogoutButton,
      @NonNull TvProfileDocumentMenuView logoutButton, @NonNull TextView logoutConfirmText,
      @NonNull LinearLayout menuContainer) {
    this.rootView = rootView;
    this.cancelLogoutButton = cancelLogoutButton;
    this.logoutButton = logoutButton;
    this.logoutConfirmText = logoutConfirmText;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the root's layout params
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // cancelLogoutButton is checked before logoutButton, so if both ids are absent only
      // cancelLogoutButton is reported.
      id = R.id.cancelLogoutButton;
      TvProfileDocumentMenuView cancelLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogoutButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TvProfileDocumentMenuView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutConfirmText;
      TextView logoutConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (logoutConfirmText == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; a mismatch throws a
      // ClassCastException after all four lookups succeed.
      return new FragmentLogoutConfirmBinding((LinearLayout) rootView, cancelLogoutButton,
          logoutButton, logoutConfirmText, menuContainer);
    }
    // The message is the fixed prefix followed by the resource name, for example a name ending in
    // id/menuContainer when that lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
