/*
 * Binds the layout_wink_block layout, rooted in a FrameLayout, to typed fields for a continue
 * button, a QR image view and three text views. inflate builds the tree and, if asked, adds it to
 * the parent; bind then finds every child by id and builds the binding only once all of them are
 * present. Otherwise bind throws a NullPointerException naming the first missing id, checked in
 * the order btnContinue, ivQr, subtitle, supportEmail, title.
 */
package ru.lorveren.moretv.winkBlock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

/**
 * Holds the layout_wink_block views: texts, the continue button and the QR image.
 */
public final class LayoutWinkBlockBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns that type and bind must be given a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView title;

  private LayoutWinkBlockBinding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull ImageView ivQr, @NonNull TextView subtitle, @NonNull TextView supportEmail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivQr = ivQr;
    this.subtitle = subtitle;
    this.supportEmail = supportEmail;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWinkBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWinkBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wink_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWinkBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup returned non-null by this point, so each @NonNull field is filled.
      return new LayoutWinkBlockBinding((FrameLayout) rootView, btnContinue, ivQr, subtitle,
          supportEmail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
