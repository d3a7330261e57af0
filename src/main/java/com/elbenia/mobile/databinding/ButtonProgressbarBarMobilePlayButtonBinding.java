/*
 * Binds the views of the button_progressbar_bar_mobile_play_button layout, whose root must be a
 * ConstraintLayout, and keeps non-null references to the text view, the dots group and three dot
 * images. Both inflate overloads create the layout detached, optionally add it to a parent, and
 * then pass the new root to bind. bind finds each child by ID in a fixed order. It returns a
 * binding only when all five are present and otherwise throws, naming the first missing ID.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ButtonProgressbarBarMobilePlayButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final Group dotsGroup;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView thirdDot;

  private ButtonProgressbarBarMobilePlayButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonText, @NonNull Group dotsGroup,
      @NonNull ImageView firstDot, @NonNull ImageView secondDot, @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.dotsGroup = dotsGroup;
    this.firstDot = firstDot;
    this.secondDot = secondDot;
    this.thirdDot = thirdDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressbarBarMobilePlayButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent, and the caller
    // is left to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonProgressbarBarMobilePlayButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than parent, while a non-null parent still supplies its layout parameters. The
    // addView below then does the attaching; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.button_progressbar_bar_mobile_play_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, so getRoot returns a view created from this layout,
    // not the parent.
    return bind(root);
  }

  @NonNull
  public static ButtonProgressbarBarMobilePlayButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run buttonText, dotsGroup, firstDot, secondDot, thirdDot; for example, if
      // secondDot is absent, id holds R.id.secondDot at the break and thirdDot is never searched.
      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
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

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all five lookups have passed.
      return new ButtonProgressbarBarMobilePlayButtonBinding((ConstraintLayout) rootView, buttonText,
          dotsGroup, firstDot, secondDot, thirdDot);
    }
    // Converts the failing numeric ID into its resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
