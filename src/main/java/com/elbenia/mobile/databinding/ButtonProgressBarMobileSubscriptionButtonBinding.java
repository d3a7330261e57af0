/*
 * Binds the views of the button_progress_bar_mobile_subscription_button layout, which inflate adds
 * directly into a caller-supplied parent. inflate attaches the layout to that parent and then
 * passes the parent to bind, so the parent becomes the binding's root. bind looks up five children
 * by ID in a fixed order. It either returns a binding with every field set or throws, naming the
 * first ID it could not find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ButtonProgressBarMobileSubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Button button;

  @Nullable
  public final Group dotsGroup;

  @Nullable
  public final ImageView firstDot;

  @Nullable
  public final ImageView secondDot;

  @Nullable
  public final ImageView thirdDot;

  private ButtonProgressBarMobileSubscriptionButtonBinding(@NonNull View rootView,
      @Nullable Button button, @Nullable Group dotsGroup, @Nullable ImageView firstDot,
      @Nullable ImageView secondDot, @Nullable ImageView thirdDot) {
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

  @NonNull
  public static ButtonProgressBarMobileSubscriptionButtonBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater attaches anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_progress_bar_mobile_subscription_button, parent);
    // The two-argument inflate attaches the layout to parent, so the lookups run against parent
    // and getRoot later returns parent rather than a view created from the layout.
    return bind(parent);
  }

  @NonNull
  public static ButtonProgressBarMobileSubscriptionButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a null result breaks out with the failing ID still
    // in id; lookups run in field order, so the first absent view is the one reported.
    int id;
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

      return new ButtonProgressBarMobileSubscriptionButtonBinding(rootView, button, dotsGroup,
          firstDot, secondDot, thirdDot);
    }
    // Reached only through a break. It turns the numeric ID into its resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
