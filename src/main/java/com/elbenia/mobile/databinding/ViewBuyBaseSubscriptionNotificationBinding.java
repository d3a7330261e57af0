/*
 * Binds the base-subscription purchase notification: a LinearLayout root with a
 * MobileProgressBarButton buy button, a close control and the notification text. inflate builds a
 * detached root and optionally adds it to parent. bind then resolves the three children in order
 * and throws a NullPointerException that names the first absent id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.core_ui_mobile.MobileProgressBarButton;

public final class ViewBuyBaseSubscriptionNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonBuy;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the binding.
   */
  @NonNull
  public final View buttonClose;

  @NonNull
  public final AppCompatTextView tvNotificationText;

  private ViewBuyBaseSubscriptionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MobileProgressBarButton buttonBuy, @NonNull View buttonClose,
      @NonNull AppCompatTextView tvNotificationText) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonClose = buttonClose;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyBaseSubscriptionNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyBaseSubscriptionNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root detached until the addView below.
    View root = inflater.inflate(R.layout.view_buy_base_subscription_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuyBaseSubscriptionNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is buttonBuy, buttonClose, tvNotificationText. For example, a layout
    // lacking both the close control and the text fails with the name of buttonClose only.
    missingId: {
      id = R.id.buttonBuy;
      MobileProgressBarButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      AppCompatTextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after all three views are found.
      return new ViewBuyBaseSubscriptionNotificationBinding((LinearLayout) rootView, buttonBuy,
          buttonClose, tvNotificationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
