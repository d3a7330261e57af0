/*
 * Gives typed access to the views of the fragment_featuring layout, whose root is a FrameLayout
 * holding text views, images, a scroll view and an action button. inflate builds the view tree and
 * passes its root to bind, and bind can also be called on a view that is already inflated. bind
 * looks up each required view by id and either returns a binding with every field set or throws an
 * exception naming the first id it could not find.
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

public final class FragmentFeaturingBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnAction;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout clScrollContent;

  @NonNull
  public final FrameLayout container;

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

  @NonNull
  public final View vFiller;

  private FragmentFeaturingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnAction,
      @NonNull TextView btnActionText, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout clScrollContent, @NonNull FrameLayout container,
      @NonNull ImageView ivClose, @NonNull ShapeableImageView ivImage,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull View vFiller) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActionText = btnActionText;
    this.clContent = clContent;
    this.clScrollContent = clScrollContent;
    this.container = container;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.scrollView = scrollView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vFiller = vFiller;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no parent layout params.
   */
  @NonNull
  public static FragmentFeaturingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; addView below
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_featuring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required id is absent under rootView, and
   * ClassCastException when rootView is not a FrameLayout.
   */
  @NonNull
  public static FragmentFeaturingBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break out of this block leaves id holding the id that
    // was not found, which the code after the block reports.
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

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clScrollContent;
      LinearLayout clScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollContent == null) {
        break missingId;
      }

      // The root fills container by a cast rather than a lookup, so container and rootView hold
      // the same object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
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

      id = R.id.vFiller;
      View vFiller = ViewBindings.findChildViewById(rootView, id);
      if (vFiller == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; no field of the new binding is null.
      return new FragmentFeaturingBinding((FrameLayout) rootView, btnAction, btnActionText,
          clContent, clScrollContent, container, ivClose, ivImage, scrollView, tvDescription,
          tvTitle, vFiller);
    }
    // getResourceName turns the int id into its full name, so the message reads like "Missing
    // required view with ID: <package>:id/ivClose" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
