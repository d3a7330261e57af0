/*
 * Binds a LinearLayout-rooted notification view with a stay button, a notification text and a
 * close control that is itself a progress-bar button. inflate builds the tree from a layout
 * resource, optionally adds it to parent, and passes the root to bind. bind resolves the three
 * children in order, throws naming the first missing id, and otherwise returns a binding with
 * final fields.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.MobileProgressBarButton;

public final class ViewSubscriptionNotificationVariantBBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  @NonNull
  public final AppCompatTextView tvNotificationText;

  /**
   * Unlike variant A, this field requires a MobileProgressBarButton; a layout with a plain View
   * under viewClose makes bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final MobileProgressBarButton viewClose;

  public ViewSubscriptionNotificationVariantBBinding(@NonNull LinearLayout rootView,
      @NonNull MobileProgressBarButton buttonStay,
      @NonNull AppCompatTextView tvNotificationText,
      @NonNull MobileProgressBarButton viewClose) {
    this.rootView = rootView;
    this.buttonStay = buttonStay;
    this.tvNotificationText = tvNotificationText;
    this.viewClose = viewClose;
  }

  @NonNull
  public static ViewSubscriptionNotificationVariantBBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching is done below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(2131558781, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionNotificationVariantBBinding bind(@NonNull View rootView) {
    // Leaving the missingId block keeps id at the child view that was not found.
    int id;
    missingId: {
      id = R.id.buttonStay;
      MobileProgressBarButton buttonStay = ViewBindings.findChildViewById(rootView, id);
      if (buttonStay == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      AppCompatTextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      id = R.id.viewClose;
      MobileProgressBarButton viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new ViewSubscriptionNotificationVariantBBinding((LinearLayout) rootView, buttonStay,
          tvNotificationText, viewClose);
    }
    // For example, if tvNotificationText is absent, id keeps the value set for that second lookup
    // and the message names that resource; viewClose is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
