/*
 * Holds typed references to the views of the dialog_episodes layout, including a WidgetLayoutView
 * from a shared widgets package. inflate creates the tree and hands its root to bind. bind checks
 * each required child in turn and either returns a binding with every field set or throws for the
 * first missing id. flOffset is the root FrameLayout itself.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView;

public final class DialogEpisodesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBarLayout;

  /**
   * Same view as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout flOffset;

  @NonNull
  public final AppCompatImageView ivTopBarBg;

  @NonNull
  public final WidgetLayoutView layoutView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final View topLine;

  private DialogEpisodesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBarLayout,
      @NonNull FrameLayout flOffset, @NonNull AppCompatImageView ivTopBarBg,
      @NonNull WidgetLayoutView layoutView, @NonNull LinearLayout llContainer,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.flBarLayout = flBarLayout;
    this.flOffset = flOffset;
    this.ivTopBarBg = ivTopBarBg;
    this.layoutView = layoutView;
    this.llContainer = llContainer;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.dialog_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodesBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the shared error path while id keeps
    // the failing value.
    missingId: {
      id = R.id.flBarLayout;
      FrameLayout flBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBarLayout == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search does not examine the root itself.
      FrameLayout flOffset = (FrameLayout) rootView;

      id = R.id.ivTopBarBg;
      AppCompatImageView ivTopBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBg == null) {
        break missingId;
      }

      id = R.id.layoutView;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // fails with ClassCastException instead of the missing-view message.
      WidgetLayoutView layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new DialogEpisodesBinding((FrameLayout) rootView, flBarLayout, flOffset, ivTopBarBg,
          layoutView, llContainer, topLine);
    }
    // Builds the message from the resource name of the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
