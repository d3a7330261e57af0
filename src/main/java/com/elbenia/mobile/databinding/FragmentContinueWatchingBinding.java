/*
 * Binds the fragment_continue_watching layout: two LinearLayout containers named for continuing
 * and restarting, a ConstraintLayout toolbar and a title text, all inside a ConstraintLayout root.
 * inflate produces the tree and passes it to bind, which resolves all four children before
 * constructing the object, so no field is null after construction.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class FragmentContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final LinearLayout btnRestart;

  @NonNull
  public final ConstraintLayout closeToolbar;

  @NonNull
  public final TextView tvTitle;

  private FragmentContinueWatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContinue, @NonNull LinearLayout btnRestart,
      @NonNull ConstraintLayout closeToolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRestart = btnRestart;
    this.closeToolbar = closeToolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached but carrying layout params built for
    // parent, and the caller remains responsible for placing it in the hierarchy.
    View root = inflater.inflate(R.layout.fragment_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContinueWatchingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Only the first missing view is reported: if btnRestart and tvTitle were both absent, the
    // break after btnRestart leaves id at R.id.btnRestart and tvTitle is never looked up.
    missingId: {
      id = R.id.btnContinue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      LinearLayout btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.closeToolbar;
      ConstraintLayout closeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentContinueWatchingBinding((ConstraintLayout) rootView, btnContinue,
          btnRestart, closeToolbar, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
