/*
 * View binding for a layout that is one FrameLayout root with no child lookups. Either inflate
 * overload inflates the layout and passes the result to bind. bind casts the root once and stores
 * it as both rootView and frameOfferExtension, so getRoot and the public field return the same
 * view.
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

public final class FragmentOfferExtensionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameOfferExtension;

  private FragmentOfferExtensionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameOfferExtension) {
    this.rootView = rootView;
    this.frameOfferExtension = frameOfferExtension;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent, and parent still shapes
    // its layout params. attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_offer_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferExtensionBinding bind(@NonNull View rootView) {
    // This explicit null check runs because @NonNull is only a hint to tools.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-FrameLayout root fails this cast with ClassCastException.
    FrameLayout frameOfferExtension = (FrameLayout) rootView;

    return new FragmentOfferExtensionBinding((FrameLayout) rootView, frameOfferExtension);
  }
}
