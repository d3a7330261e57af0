/*
 * Binds the view_wink_footer layout: a ConstraintLayout holding two plain background views, four
 * images (two confetti, a gift and a QR image) and two texts. inflate ends in bind. bind finds the
 * eight children by id in declared order. It then either builds the binding or throws
 * NullPointerException naming the first id it could not find. The private constructor leaves bind
 * as the only way to create one.
 */
package ru.lorveren.moretv.core_ui_tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.core_ui_tv.R;

public final class ViewWinkFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, like qrBackgroundWink, so any view class in the layout satisfies this
   * lookup.
   */
  @NonNull
  public final View backgroundWink;

  @NonNull
  public final ImageView confettiBottomWink;

  @NonNull
  public final ImageView confettiTopWink;

  @NonNull
  public final ImageView giftWink;

  @NonNull
  public final View qrBackgroundWink;

  @NonNull
  public final ImageView qrIvWink;

  @NonNull
  public final TextView qrTitleWink;

  @NonNull
  public final TextView titleWink;

  private ViewWinkFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundWink,
      @NonNull ImageView confettiBottomWink, @NonNull ImageView confettiTopWink,
      @NonNull ImageView giftWink, @NonNull View qrBackgroundWink, @NonNull ImageView qrIvWink,
      @NonNull TextView qrTitleWink, @NonNull TextView titleWink) {
    this.rootView = rootView;
    this.backgroundWink = backgroundWink;
    this.confettiBottomWink = confettiBottomWink;
    this.confettiTopWink = confettiTopWink;
    this.giftWink = giftWink;
    this.qrBackgroundWink = qrBackgroundWink;
    this.qrIvWink = qrIvWink;
    this.qrTitleWink = qrTitleWink;
    this.titleWink = titleWink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWinkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWinkFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The root is attached below only when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_wink_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinkFooterBinding bind(@NonNull View rootView) {
    // Always holds the last attempted id, so the message after a break names that view.
    int id;
    // Lookups run top to bottom: with confettiTopWink and titleWink both missing, the error
    // reports confettiTopWink.
    missingId: {
      id = R.id.backgroundWink;
      View backgroundWink = ViewBindings.findChildViewById(rootView, id);
      if (backgroundWink == null) {
        break missingId;
      }

      id = R.id.confettiBottomWink;
      ImageView confettiBottomWink = ViewBindings.findChildViewById(rootView, id);
      if (confettiBottomWink == null) {
        break missingId;
      }

      id = R.id.confettiTopWink;
      ImageView confettiTopWink = ViewBindings.findChildViewById(rootView, id);
      if (confettiTopWink == null) {
        break missingId;
      }

      id = R.id.giftWink;
      ImageView giftWink = ViewBindings.findChildViewById(rootView, id);
      if (giftWink == null) {
        break missingId;
      }

      id = R.id.qrBackgroundWink;
      View qrBackgroundWink = ViewBindings.findChildViewById(rootView, id);
      if (qrBackgroundWink == null) {
        break missingId;
      }

      id = R.id.qrIvWink;
      ImageView qrIvWink = ViewBindings.findChildViewById(rootView, id);
      if (qrIvWink == null) {
        break missingId;
      }

      id = R.id.qrTitleWink;
      TextView qrTitleWink = ViewBindings.findChildViewById(rootView, id);
      if (qrTitleWink == null) {
        break missingId;
      }

      id = R.id.titleWink;
      TextView titleWink = ViewBindings.findChildViewById(rootView, id);
      if (titleWink == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even when all
      // eight children were found.
      return new ViewWinkFooterBinding((ConstraintLayout) rootView, backgroundWink,
          confettiBottomWink, confettiTopWink, giftWink, qrBackgroundWink, qrIvWink, qrTitleWink,
          titleWink);
    }
    // getResourceName yields the package:type/entry form of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
