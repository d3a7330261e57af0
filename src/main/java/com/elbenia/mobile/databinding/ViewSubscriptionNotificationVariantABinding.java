/*
 * Binds a LinearLayout-rooted notification view with a stay button, a notification text and a
 * close view. inflate builds the tree from a layout resource, optionally adds it to parent and
 * passes the root to bind. bind resolves the three children in order and throws naming the first
 * missing id; otherwise it returns a binding whose final fields never change.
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

public final class ViewSubscriptionNotificationVariantABinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MobileProgressBarButton buttonStay;

  @NonNull
  public final AppCompatTextView tvNotificationText;

  /**
   * Typed as a plain View, so any view class under this id binds; variant B requires a
   * MobileProgressBarButton here.
   */
  @NonNull
  public final View viewClose;

  public ViewSubscriptionNotificationVariantABinding(@NonNull LinearLayout rootView,
      @NonNull MobileProgressBarButton buttonStay,
      @NonNull AppCompatTextView tvNotificationText, @NonNull View viewClose) {
    this.rootView = rootView;
    this.buttonStay = buttonStay;
    this.tvNotificationText = tvNotificationText;
    this.viewClose = viewClose;
  }

  @NonNull
  public static ViewSubscriptionNotificationVariantABinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind casts to
    // LinearLayout; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(2131558780, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionNotificationVariantABinding bind(@NonNull View rootView) {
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
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when all three children were found.
      return new ViewSubscriptionNotificationVariantABinding((LinearLayout) rootView, buttonStay,
          tvNotificationText, viewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
