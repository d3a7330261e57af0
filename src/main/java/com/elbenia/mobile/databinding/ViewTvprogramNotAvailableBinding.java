/*
 * Binds the view_tvprogram_not_available layout, whose only bound view is its LinearLayout root.
 * bind performs no child lookups, so it never reports a missing view; its two fields end up
 * holding the same root.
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

public final class ViewTvprogramNotAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tvProgramNotAvailable;

  private ViewTvprogramNotAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tvProgramNotAvailable) {
    this.rootView = rootView;
    this.tvProgramNotAvailable = tvProgramNotAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTvprogramNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTvprogramNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tvprogram_not_available, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTvprogramNotAvailableBinding bind(@NonNull View rootView) {
    // This null check and the LinearLayout cast below are the only two ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, cast again, rather than a child found by id.
    LinearLayout tvProgramNotAvailable = (LinearLayout) rootView;

    return new ViewTvprogramNotAvailableBinding((LinearLayout) rootView, tvProgramNotAvailable);
  }
}
