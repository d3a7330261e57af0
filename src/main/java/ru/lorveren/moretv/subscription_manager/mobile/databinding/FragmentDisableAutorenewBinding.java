/*
 * View binding for a layout whose root is a single FrameLayout, with no child lookups. Both
 * inflate overloads end in bind. bind casts the root and stores that one object twice, as rootView
 * and as frameDisableAutoRenew, so the two fields always hold the same view.
 */
package ru.lorveren.moretv.subscription_manager.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.subscription_manager.mobile.R;

public final class FragmentDisableAutorenewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameDisableAutoRenew;

  private FragmentDisableAutorenewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameDisableAutoRenew) {
    this.rootView = rootView;
    this.frameDisableAutoRenew = frameDisableAutoRenew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisableAutorenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisableAutorenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflated root, not parent, is returned, while parent still
    // supplies the root's layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_disable_autorenew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisableAutorenewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout frameDisableAutoRenew = (FrameLayout) rootView;

    return new FragmentDisableAutorenewBinding((FrameLayout) rootView, frameDisableAutoRenew);
  }
}
