/*
 * Holds typed references to the views of the activity_onboarding layout so callers can reach them
 * without id lookups. The root FrameLayout doubles as flBackground, and fl_fragment_container is
 * the only child searched for. inflate builds the view tree and hands it to bind, which either
 * returns a filled instance or throws naming the missing id.
 */
package ru.lorveren.moretv.onboardning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lorveren.moretv.onboardning.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flFragmentContainer;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull FrameLayout flFragmentContainer) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.flFragmentContainer = flFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take the root's layout params from
    // the parent, and attaching happens only under the flag; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The root itself is the background frame, so a root that is not a FrameLayout fails here with
    // a ClassCastException.
    FrameLayout flBackground = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((FrameLayout) rootView, flBackground,
          flFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
