/*
 * Binds the standard progress button layout: a button and three dot images grouped under one
 * group. It uses the same lookup as the black variant but its own layout resource. Callers either
 * inflate into a parent, which then serves as the root, or call bind on a view they already have.
 * Every field is set once in the private constructor, so a returned holder never holds a null
 * view.
 */
package ru.lorveren.moretv.core_ui_mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_mobile.R;

public final class ButtonProgressBarMobileButtonBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final Group dotsGroup;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView thirdDot;

  @NonNull
  private final View rootView;

  private ButtonProgressBarMobileButtonBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull Group dotsGroup, @NonNull ImageView firstDot, @NonNull ImageView secondDot,
      @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.button = button;
    this.dotsGroup = dotsGroup;
    this.firstDot = firstDot;
    this.secondDot = secondDot;
    this.thirdDot = thirdDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate attaches the inflated views to parent and then binds parent itself. getRoot returns
   * that parent, and the layout is never detached from it.
   */
  @NonNull
  public static ButtonProgressBarMobileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent gets a clear NullPointerException here, before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_progress_bar_mobile_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonProgressBarMobileButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: button, group, then the three dots. The first null breaks out
    // with id still set to that view's ID.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dotsGroup;
      Group dotsGroup = ViewBindings.findChildViewById(rootView, id);
      if (dotsGroup == null) {
        break missingId;
      }

      id = R.id.firstDot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.secondDot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      return new ButtonProgressBarMobileButtonBinding((View) rootView, button, dotsGroup, firstDot,
          secondDot, thirdDot);
    }
    // Builds the error from the resource name of the ID that failed, so the message shows the
    // missing view's full name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
