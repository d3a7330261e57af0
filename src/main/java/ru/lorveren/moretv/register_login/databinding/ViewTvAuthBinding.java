/*
 * Binds the view_tv_auth layout by inflating it straight into a caller-supplied parent instead of
 * building a standalone tree. The parent itself then becomes the binding's root: inflate passes
 * parent to bind, which finds codePad and the six pad TextViews beneath it. Because of this,
 * inflate always needs a container and has no attach flag.
 */
package ru.lorveren.moretv.register_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.register_login.R;

public final class ViewTvAuthBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was given to bind, the parent container when
   * coming from inflate, so bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout codePad;

  @NonNull
  public final TextView pad1;

  @NonNull
  public final TextView pad2;

  @NonNull
  public final TextView pad3;

  @NonNull
  public final TextView pad4;

  @NonNull
  public final TextView pad5;

  @NonNull
  public final TextView pad6;

  private ViewTvAuthBinding(@NonNull View rootView, @NonNull ConstraintLayout codePad,
      @NonNull TextView pad1, @NonNull TextView pad2, @NonNull TextView pad3,
      @NonNull TextView pad4, @NonNull TextView pad5, @NonNull TextView pad6) {
    this.rootView = rootView;
    this.codePad = codePad;
    this.pad1 = pad1;
    this.pad2 = pad2;
    this.pad3 = pad3;
    this.pad4 = pad4;
    this.pad5 = pad5;
    this.pad6 = pad6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTvAuthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected explicitly here before any
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it; the return value is
    // unused because bind searches under parent.
    inflater.inflate(R.layout.view_tv_auth, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTvAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.codePad;
      // Lookups run codePad, then pad1 to pad6; if pad3 and pad5 are both absent, the exception
      // names pad3 only.
      ConstraintLayout codePad = ViewBindings.findChildViewById(rootView, id);
      if (codePad == null) {
        break missingId;
      }

      id = R.id.pad1;
      TextView pad1 = ViewBindings.findChildViewById(rootView, id);
      if (pad1 == null) {
        break missingId;
      }

      id = R.id.pad2;
      TextView pad2 = ViewBindings.findChildViewById(rootView, id);
      if (pad2 == null) {
        break missingId;
      }

      id = R.id.pad3;
      TextView pad3 = ViewBindings.findChildViewById(rootView, id);
      if (pad3 == null) {
        break missingId;
      }

      id = R.id.pad4;
      TextView pad4 = ViewBindings.findChildViewById(rootView, id);
      if (pad4 == null) {
        break missingId;
      }

      id = R.id.pad5;
      TextView pad5 = ViewBindings.findChildViewById(rootView, id);
      if (pad5 == null) {
        break missingId;
      }

      id = R.id.pad6;
      TextView pad6 = ViewBindings.findChildViewById(rootView, id);
      if (pad6 == null) {
        break missingId;
      }

      // rootView is stored unchanged, so getRoot returns exactly the view passed to bind.
      return new ViewTvAuthBinding(rootView, codePad, pad1, pad2, pad3, pad4, pad5, pad6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
