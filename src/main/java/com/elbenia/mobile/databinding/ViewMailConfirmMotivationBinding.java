/*
 * Binds the view_mail_confirm_motivation layout, which is inflated into a required parent that
 * becomes the root. bind looks up a background view, a gift image, the subtitle and title texts
 * and a MobileProgressBarSubscriptionButton under the root, in that order. The holder exists only
 * when all five are found; otherwise the first absent one is named in a NullPointerException.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.ui.MobileProgressBarSubscriptionButton;

public final class ViewMailConfirmMotivationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted for the background.
   */
  @NonNull
  public final View background;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final MobileProgressBarSubscriptionButton viewButton;

  private ViewMailConfirmMotivationBinding(@NonNull View rootView, @NonNull View background,
      @NonNull ImageView gift, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull MobileProgressBarSubscriptionButton viewButton) {
    this.rootView = rootView;
    this.background = background;
    this.gift = gift;
    this.subtitle = subtitle;
    this.title = title;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMailConfirmMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's views to parent; the returned view is discarded because binding
    // uses parent.
    inflater.inflate(R.layout.view_mail_confirm_motivation, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMailConfirmMotivationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an error naming its ID.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewButton;
      // The view under this ID must be this button class or a subclass; a view of another class
      // throws ClassCastException at this assignment.
      MobileProgressBarSubscriptionButton viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      return new ViewMailConfirmMotivationBinding(rootView, background, gift, subtitle, title,
          viewButton);
    }
    // For example, a layout holding background and gift but no subtitle stops at R.id.subtitle and
    // never checks title or viewButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
