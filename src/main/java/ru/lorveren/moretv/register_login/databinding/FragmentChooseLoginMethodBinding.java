/*
 * Binds the choose-login-method layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, and then hands the root to bind. bind looks up six
 * views by id, in order, and builds the binding only when every one is found. A missing view
 * raises NullPointerException naming its resource, so the layout and this class must keep the same
 * ids, and the layout's top element must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.custom_views.SimpleButton;
import ru.lorveren.moretv.core_ui_tv.custom_views.WinkFooter;
import ru.lorveren.moretv.register_login.R;

/**
 * Typed handles to the views of R.layout.fragment_choose_login_method. Every field is non-null
 * once built, because bind throws before constructing if any lookup fails.
 */
public final class FragmentChooseLoginMethodBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns for the fragment to host.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleButton btnByCode;

  @NonNull
  public final SimpleButton btnByEmail;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WinkFooter winkFooter;

  private FragmentChooseLoginMethodBinding(@NonNull FrameLayout rootView, @NonNull SimpleButton btnByCode, @NonNull SimpleButton btnByEmail, @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull WinkFooter winkFooter) {
    this.rootView = rootView;
    this.btnByCode = btnByCode;
    this.btnByEmail = btnByEmail;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.winkFooter = winkFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself; with
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_choose_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLoginMethodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btnByCode;
      SimpleButton btnByCode = ViewBindings.findChildViewById(rootView, id);
      if (btnByCode == null) {
        break missingId;
      }

      id = R.id.btnByEmail;
      SimpleButton btnByEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnByEmail == null) {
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

      id = R.id.winkFooter;
      WinkFooter winkFooter = ViewBindings.findChildViewById(rootView, id);
      if (winkFooter == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new FragmentChooseLoginMethodBinding((FrameLayout) rootView, btnByCode, btnByEmail, ivIcon, tvSubtitle, tvTitle, winkFooter);
    }
    // id still holds the lookup that failed. For example, if btnByEmail is absent, id is
    // R.id.btnByEmail and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
