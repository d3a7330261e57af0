/*
 * Binds one subscription_advantages_item row: a FrameLayout root with an optionIcon image and an
 * optionText label. inflate creates the row, adds it to a parent only when asked, then hands it to
 * bind. bind checks that both children exist and throws, naming the first absent one.
 */
package ru.lorveren.moretv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.R;

public final class SubscriptionAdvantagesItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionText;

  private SubscriptionAdvantagesItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView optionIcon, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionAdvantagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionAdvantagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while attaching is
    // done separately below. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.subscription_advantages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionAdvantagesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionIcon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; anything else throws
      // ClassCastException.
      return new SubscriptionAdvantagesItemBinding((FrameLayout) rootView, optionIcon, optionText);
    }
    // Reached only via break. id is optionIcon's if the icon was absent, otherwise optionText's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
