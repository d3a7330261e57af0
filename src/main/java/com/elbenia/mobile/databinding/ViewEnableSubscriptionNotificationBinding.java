/*
 * Binds the subscription notification layout, whose root is a LinearLayout, to typed fields for
 * its button, its text and its close view. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind looks up the three children in order and throws on the
 * first one that is absent.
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

public final class ViewEnableSubscriptionNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  @NonNull
  public final AppCompatTextView tvNotificationText;

  @NonNull
  public final View viewClose;

  private ViewEnableSubscriptionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull MobileProgressBarButton buttonStay, @NonNull AppCompatTextView tvNotificationText,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.buttonStay = buttonStay;
    this.tvNotificationText = tvNotificationText;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableSubscriptionNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableSubscriptionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // attaching the view. The view is added only when attachToParent is true, which therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_enable_subscription_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableSubscriptionNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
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
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a tree with any other root type fails here with a
      // ClassCastException, after all children were found.
      return new ViewEnableSubscriptionNotificationBinding((LinearLayout) rootView, buttonStay,
          tvNotificationText, viewClose);
    }
    // For example, a tree without viewClose gets a NullPointerException whose message ends in the
    // resource name <package>:id/viewClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
