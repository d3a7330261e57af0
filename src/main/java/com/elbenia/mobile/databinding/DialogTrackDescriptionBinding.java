/*
 * Wraps the dialog_track_description layout so callers get typed references to its eight named
 * views without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each required id in a fixed order, then either builds the binding or throws
 * an exception naming the first id it could not find. An instance only holds these references and
 * keeps no other state; getRoot returns the FrameLayout at the top of the tree.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class DialogTrackDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final FrameLayout flBarLayout;

  @NonNull
  public final LinearLayout fullScreenDescriptionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeightFiller;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before calling it.
   */
  private DialogTrackDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clScrollContent, @NonNull FrameLayout flBarLayout,
      @NonNull LinearLayout fullScreenDescriptionLayout, @NonNull NestedScrollView scrollView,
      @NonNull View topLine, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull View vHeightFiller) {
    this.rootView = rootView;
    this.clScrollContent = clScrollContent;
    this.flBarLayout = flBarLayout;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.scrollView = scrollView;
    this.topLine = topLine;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vHeightFiller = vHeightFiller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater derive layout params from
    // parent and leaves attachment to the explicit addView below. When attachToParent is true,
    // parent must be non-null or addView fails.
    android.view.View root = inflater.inflate(R.layout.dialog_track_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackDescriptionBinding bind(@NonNull android.view.View rootView) {
    // Holds the id currently being looked up, so a break out of the block still knows which view
    // was missing.
    int id;
    // Any break skips the return and falls through to the exception below. Lookups run in
    // declaration order, so if both tvTitle and vHeightFiller are missing, the message names
    // tvTitle.
    missingId: {
      id = R.id.clScrollContent;
      ConstraintLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }
      id = R.id.flBarLayout;
      FrameLayout flBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBarLayout == null) {
        break missingId;
      }
      id = R.id.fullScreenDescriptionLayout;
      LinearLayout fullScreenDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenDescriptionLayout == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.vHeightFiller;
      View vHeightFiller = ViewBindings.findChildViewById(rootView, id);
      if (vHeightFiller == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires a FrameLayout as the
      // layout root; any other root type throws ClassCastException here instead.
      return new DialogTrackDescriptionBinding((FrameLayout) rootView, clScrollContent, flBarLayout,
          fullScreenDescriptionLayout, scrollView, topLine, tvDescription, tvTitle, vHeightFiller);
    }
    // getResourceName turns the numeric id into its full package:id/name form, such as one ending
    // in id/tvTitle, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
