/*
 * Gives typed access to the subscription screen's background image, scrolling card container and
 * toolbar. inflate loads the layout and hands its root to bind, which resolves the three ids in
 * order and builds the object through the private constructor. bind either returns a complete
 * binding or throws, naming the first view it could not find.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ScrollView subscriptionCardContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ScrollView subscriptionCardContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.subscriptionCardContainer = subscriptionCardContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params for the root and
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so breaking out leaves the first missing id in
    // id; for example, a missing toolbar leaves R.id.toolbar.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.subscriptionCardContainer;
      ScrollView subscriptionCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCardContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, backgroundImage,
          subscriptionCardContainer, toolbar);
    }
    // Converts the recorded int id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
