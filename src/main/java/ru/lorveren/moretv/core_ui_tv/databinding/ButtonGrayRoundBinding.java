/*
 * Binds the button_gray_round layout, whose FrameLayout root holds a single text child. bind
 * reuses the root itself as the background field and looks the text up by id. If the text is
 * absent, it throws NullPointerException with that id's resource name.
 */
package ru.lorveren.moretv.core_ui_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.R;

public final class ButtonGrayRoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final TextView tvBtnFullDescription;

  private ButtonGrayRoundBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBackground,
      @NonNull TextView tvBtnFullDescription) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.tvBtnFullDescription = tvBtnFullDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGrayRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGrayRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.button_gray_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGrayRoundBinding bind(@NonNull View rootView) {
    // The root view itself serves as the background layout
    FrameLayout flBackground = (FrameLayout) rootView;

    // The background cast above runs before any lookup, so a root that is not a FrameLayout fails
    // with ClassCastException before the text check.
    int id;
    missingId: {
      id = R.id.tvBtnFullDescription;
      TextView tvBtnFullDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnFullDescription == null) {
        break missingId;
      }

      // rootView and flBackground receive the same view object.
      return new ButtonGrayRoundBinding((FrameLayout) rootView, flBackground, tvBtnFullDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the id of the failed lookup, which here can only be
    // tvBtnFullDescription.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
