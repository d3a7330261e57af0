/*
 * Wraps the widget_view_random_choice layout: a FrameLayout root holding a LinearLayout button
 * with an icon and a text view. inflate builds the tree and delegates to bind, which resolves the
 * three children in the order btn_random_choice, icon, text. Because of that order, a layout
 * missing both icon and text reports icon in the NullPointerException.
 */
package ru.lorveren.moretv.im_lucky_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.lorveren.moretv.im_lucky_tv.R;

public final class WidgetViewRandomChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnRandomChoice;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView text;

  private WidgetViewRandomChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnRandomChoice, @NonNull AppCompatImageView icon,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.btnRandomChoice = btnRandomChoice;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetViewRandomChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetViewRandomChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated FrameLayout itself, not parent; the
    // optional addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_view_random_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetViewRandomChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_random_choice;
      LinearLayout btnRandomChoice = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomChoice == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; otherwise this cast fails with ClassCastException after
      // all three lookups have passed.
      return new WidgetViewRandomChoiceBinding((FrameLayout) rootView, btnRandomChoice, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
