/*
 * Inflates fragment_main_onboarding, whose root FrameLayout is itself the fragment container. No
 * child lookup is done, so bind fails only on a null or non-FrameLayout root. The two inflate
 * overloads inflate without attaching, optionally add the root to the parent, and pass it to bind.
 */
package ru.lorveren.moretv.onboarding_final.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lorveren.moretv.onboarding_final.R;

public final class FragmentMainOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentMainOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it gets the root through addView when
    // attachToParent is true, and then must be non-null.
    View root = inflater.inflate(R.layout.fragment_main_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOnboardingBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and fragmentContainer refer to one and the same view.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new FragmentMainOnboardingBinding((FrameLayout) rootView, fragmentContainer);
  }
}
