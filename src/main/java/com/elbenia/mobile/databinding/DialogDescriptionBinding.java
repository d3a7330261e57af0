/*
 * Holds typed references to the views of the dialog_description layout, whose root is a
 * LinearLayout. inflate creates the view tree and passes its root to bind. bind resolves every
 * required child by id and fails with a NullPointerException naming the first id it cannot find,
 * so a returned binding always has all fields set. fullScreenDescriptionLayout is the root itself,
 * the same view that getRoot returns.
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

public final class DialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clScrollContent;

  @NonNull
  public final FrameLayout flBarLayout;

  /**
   * Set in bind by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout fullScreenDescriptionLayout;

  @NonNull
  public final TextView projectRating;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  private DialogDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clScrollContent, @NonNull FrameLayout flBarLayout,
      @NonNull LinearLayout fullScreenDescriptionLayout, @NonNull TextView projectRating,
      @NonNull NestedScrollView scrollView, @NonNull View topLine,
      @NonNull TextView tvDescription, @NonNull TextView tvMeta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clScrollContent = clScrollContent;
    this.flBarLayout = flBarLayout;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.projectRating = projectRating;
    this.scrollView = scrollView;
    this.topLine = topLine;
    this.tvDescription = tvDescription;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than the parent. The parent is
    // still used to size the root's layout params.
    View root = inflater.inflate(R.layout.dialog_description, parent, false);
    // addView is called on parent, so a null parent here needs attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. If both clScrollContent and tvTitle
    // are absent, only clScrollContent is named, because the block breaks at the first miss.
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

      // The root is not found by a child search, so it is cast; a root of another class throws
      // ClassCastException before the later lookups run.
      LinearLayout fullScreenDescriptionLayout = (LinearLayout) rootView;

      id = R.id.projectRating;
      TextView projectRating = ViewBindings.findChildViewById(rootView, id);
      if (projectRating == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // topLine is typed as plain View, so any view class carrying this id satisfies the lookup.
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

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDescriptionBinding((LinearLayout) rootView, clScrollContent, flBarLayout,
          fullScreenDescriptionLayout, projectRating, scrollView, topLine, tvDescription, tvMeta,
          tvTitle);
    }
    // id still holds the failed lookup's id here, which is why each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
