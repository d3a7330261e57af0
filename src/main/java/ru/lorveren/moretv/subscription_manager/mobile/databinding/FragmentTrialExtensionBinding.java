/*
 * Wraps the fragment_trial_extension layout, whose inflated root is itself the only bound
 * FrameLayout. Both inflate overloads inflate the layout and pass the root to bind. bind casts the
 * root and stores it in two fields that refer to the same object, so callers reach it through
 * either getRoot or frameTrialExtension.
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

public final class FragmentTrialExtensionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final FrameLayout frameTrialExtension;

  private FragmentTrialExtensionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameTrialExtension) {
    this.rootView = rootView;
    this.frameTrialExtension = frameTrialExtension;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so it is attached once below; a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_trial_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialExtensionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the FrameLayout itself, so no child lookup is needed; a root of any other type
    // throws ClassCastException.
    FrameLayout frameTrialExtension = (FrameLayout) rootView;

    return new FragmentTrialExtensionBinding((FrameLayout) rootView, frameTrialExtension);
  }
}
