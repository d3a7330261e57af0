/*
 * Binds lucky_button_widget_layout, whose FrameLayout root is also exposed as flLuckyButton and
 * holds one required text view. bind needs only a single lookup, so it fails fast with the missing
 * id's name or returns the binding.
 */
package ru.lorveren.moretv.im_lucky.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.im_lucky.R;

public final class LuckyButtonWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLuckyButton;

  @NonNull
  public final TextView tvLuckyButton;

  private LuckyButtonWidgetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLuckyButton, @NonNull TextView tvLuckyButton) {
    this.rootView = rootView;
    this.flLuckyButton = flLuckyButton;
    this.tvLuckyButton = tvLuckyButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyButtonWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyButtonWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lucky_button_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyButtonWidgetLayoutBinding bind(@NonNull View rootView) {
    // The root doubles as flLuckyButton, so no lookup is needed for it. A root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout flLuckyButton = (FrameLayout) rootView;

    int id = R.id.tv_lucky_button;
    TextView tvLuckyButton = ViewBindings.findChildViewById(rootView, id);
    // With just one child to find, a direct check replaces the labelled block; the message always
    // names tv_lucky_button.
    if (tvLuckyButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and flLuckyButton end up as the same object.
    return new LuckyButtonWidgetLayoutBinding((FrameLayout) rootView, flLuckyButton, tvLuckyButton);
  }
}
