/*
 * Binds the new-paywall fragment layout to typed fields: a progress frame, a scrolling paywall
 * container and a toolbar under a ConstraintLayout root. inflate builds the view tree, optionally
 * attaches it, then passes it to bind. bind resolves each child by ID in declaration order and
 * either builds the binding or throws, naming the first ID it could not find.
 */
package ru.lorveren.moretv.paywall.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.lorveren.moretv.paywall.mobile.R;

public final class FragmentNewPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final ScrollView paywallContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentNewPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameProgress, @NonNull ScrollView paywallContainer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.frameProgress = frameProgress;
    this.paywallContainer = paywallContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it yet; adding happens below only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPaywallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the ID that
    // was missing.
    missingId: {
      id = R.id.frameProgress;
      FrameLayout frameProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameProgress == null) {
        break missingId;
      }

      id = R.id.paywallContainer;
      ScrollView paywallContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new FragmentNewPaywallBinding((ConstraintLayout) rootView, frameProgress,
          paywallContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
