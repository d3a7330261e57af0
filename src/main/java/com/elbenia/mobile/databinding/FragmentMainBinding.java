/*
 * Gives the main fragment typed references to seven child views of fragment_main, among them a
 * Compose host, a custom widget grid and a custom popup view. The two inflate overloads inflate
 * the layout and pass its root to bind; bind can also be called on a root inflated elsewhere. bind
 * walks the seven ids in a fixed order. The first lookup that returns null ends the walk with a
 * NullPointerException naming that id, so a caller never receives a binding with a null field.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;
import ru.lorveren.moretv.modules.mailConfirmMotivation.MailConfirmMotivationDialog;

/**
 * Typed handles to the fragment_main views: the widget grid, the notification frame, the subscribe
 * button, the e-mail popup and the continue-watching mini widget. All are required.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is a FrameLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ComposeView, so its content is set from Compose code rather than from XML children.
   */
  @NonNull
  public final ComposeView continueWatchingMiniWidget;

  @NonNull
  public final FrameLayout frameNotification;

  @NonNull
  public final ImageView ivButtonSubscribe;

  @NonNull
  public final LinearLayout layoutButtonSubscribe;

  /**
   * A custom view type. The generic lookup casts the found view to this class where it is
   * assigned, so the layout must declare this class or that assignment throws ClassCastException.
   */
  @NonNull
  public final MailConfirmMotivationDialog mailConfirmMotivationPopup;

  @NonNull
  public final TextView tvButtonSubscribe;

  /**
   * Custom grid view; the same class-match rule applies here.
   */
  @NonNull
  public final WidgetLayoutView widgetLayoutView;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull ComposeView continueWatchingMiniWidget, @NonNull FrameLayout frameNotification, @NonNull ImageView ivButtonSubscribe, @NonNull LinearLayout layoutButtonSubscribe, @NonNull MailConfirmMotivationDialog mailConfirmMotivationPopup, @NonNull TextView tvButtonSubscribe, @NonNull WidgetLayoutView widgetLayoutView) {
    this.rootView = rootView;
    this.continueWatchingMiniWidget = continueWatchingMiniWidget;
    this.frameNotification = frameNotification;
    this.ivButtonSubscribe = ivButtonSubscribe;
    this.layoutButtonSubscribe = layoutButtonSubscribe;
    this.mailConfirmMotivationPopup = mailConfirmMotivationPopup;
    this.tvButtonSubscribe = tvButtonSubscribe;
    this.widgetLayoutView = widgetLayoutView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and makes it return the layout root, which bind expects
    // as its argument.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the id that failed.
    int id;
    missingId: {
      // Lookups follow the field order; the first missing id is the one named in the error
      // message.
      id = R.id.continueWatchingMiniWidget;
      ComposeView continueWatchingMiniWidget = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchingMiniWidget == null) {
        break missingId;
      }

      id = R.id.frameNotification;
      FrameLayout frameNotification = ViewBindings.findChildViewById(rootView, id);
      if (frameNotification == null) {
        break missingId;
      }

      id = R.id.ivButtonSubscribe;
      ImageView ivButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonSubscribe == null) {
        break missingId;
      }

      id = R.id.layoutButtonSubscribe;
      LinearLayout layoutButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonSubscribe == null) {
        break missingId;
      }

      id = R.id.mailConfirmMotivationPopup;
      MailConfirmMotivationDialog mailConfirmMotivationPopup = ViewBindings.findChildViewById(rootView, id);
      if (mailConfirmMotivationPopup == null) {
        break missingId;
      }

      id = R.id.tvButtonSubscribe;
      TextView tvButtonSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonSubscribe == null) {
        break missingId;
      }

      id = R.id.widgetLayoutView;
      WidgetLayoutView widgetLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLayoutView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is some other
      // type.
      return new FragmentMainBinding((FrameLayout) rootView, continueWatchingMiniWidget, frameNotification, ivButtonSubscribe, layoutButtonSubscribe, mailConfirmMotivationPopup, tvButtonSubscribe, widgetLayoutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvButtonSubscribe is missing, the first five lookups pass and the message
    // ends with package:id/tvButtonSubscribe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
