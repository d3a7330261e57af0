/*
 * Wraps the LinearLayout root of an inflated placeholder_resume_playback layout and binds no
 * children. inflate builds the tree, then bind checks it for null and casts it. Callers that
 * already hold the root can call bind directly.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbenia.mobile.R;

public final class PlaceholderResumePlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlaceholderResumePlaybackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderResumePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderResumePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Because attach is false, the result is
    // the layout root, and attaching is left to the addView call, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.placeholder_resume_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderResumePlaybackBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new PlaceholderResumePlaybackBinding((LinearLayout) rootView);
  }
}
