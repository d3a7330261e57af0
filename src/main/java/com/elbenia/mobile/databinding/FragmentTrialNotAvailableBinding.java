/*
 * Binds the trial-not-available layout, exposing its close button, image and the two text views as
 * final fields. inflate loads the layout without attaching it, optionally adds it to parent, then
 * calls bind, which finds the four views in order under a FrameLayout root. Construction goes only
 * through bind because the constructor is private.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentTrialNotAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ImageView ivNoPerm;

  @NonNull
  public final TextView tvDescr;

  @NonNull
  public final TextView tvTitle;

  private FragmentTrialNotAvailableBinding(@NonNull FrameLayout rootView, @NonNull Button closeBtn,
      @NonNull ImageView ivNoPerm, @NonNull TextView tvDescr, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivNoPerm = ivNoPerm;
    this.tvDescr = tvDescr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialNotAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialNotAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so inflate returns the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_trial_not_available, parent, false);
    // A true flag with a null parent would fail on addView, so callers pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialNotAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; a break therefore carries the first failed id, for
    // instance R.id.tvDescr when closeBtn and ivNoPerm exist but tvDescr does not.
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ivNoPerm;
      ImageView ivNoPerm = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPerm == null) {
        break missingId;
      }

      id = R.id.tvDescr;
      TextView tvDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvDescr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field is non-null.
      return new FragmentTrialNotAvailableBinding((FrameLayout) rootView, closeBtn, ivNoPerm,
          tvDescr, tvTitle);
    }
    // The int id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
