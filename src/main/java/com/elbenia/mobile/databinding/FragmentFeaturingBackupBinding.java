/*
 * Binds R.layout.fragment_featuring_backup, a ConstraintLayout root with a close icon, an image, a
 * scrollable title and description, and an action button with its label. inflate inflates the
 * layout, optionally attaches it to a parent and hands it to bind. bind requires each child view
 * and throws an exception naming the first one missing. The root itself also fills the
 * fullScreenDescriptionLayout field, so both fields refer to one object.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentFeaturingBackupBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as fullScreenDescriptionLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAction;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final LinearLayout clScrollContent;

  /**
   * Set from the root rather than from a lookup, so it is always identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout fullScreenDescriptionLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; rootView and fullScreenDescriptionLayout receive
   * the same view.
   */
  private FragmentFeaturingBackupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAction, @NonNull TextView btnActionText,
      @NonNull LinearLayout clScrollContent, @NonNull ConstraintLayout fullScreenDescriptionLayout,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivImage,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActionText = btnActionText;
    this.clScrollContent = clScrollContent;
    this.fullScreenDescriptionLayout = fullScreenDescriptionLayout;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturingBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturingBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned and can be bound.
    View root = inflater.inflate(R.layout.fragment_featuring_backup, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturingBackupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    // id is set before each lookup, so breaking out on null leaves it naming the missing view; the
    // first miss ends all further checks.
    missingId: {
      id = R.id.btnAction;
      FrameLayout btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnActionText;
      TextView btnActionText = ViewBindings.findChildViewById(rootView, id);
      if (btnActionText == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      LinearLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      // No lookup and no null check: the root serves as this view, so it cannot be missing. A root
      // that is not a ConstraintLayout fails here with ClassCastException, before ivClose and the
      // later views are looked up.
      ConstraintLayout fullScreenDescriptionLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // Required as a ShapeableImageView, so the view under this id must be that type or a
      // subclass.
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when every required lookup succeeded; the same root is passed as both the
      // first and fifth argument.
      return new FragmentFeaturingBackupBinding((ConstraintLayout) rootView, btnAction,
          btnActionText, clScrollContent, fullScreenDescriptionLayout, ivClose, ivImage, scrollView,
          tvDescription, tvTitle);
    }
    // Resolves the id to its resource name so the message states which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
