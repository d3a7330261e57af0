/*
 * Binds the cast detail item: a ConstraintLayout holding a photo, an expandable biography text and
 * three AppCompatTextViews for date, name and role. inflate loads the layout and passes the root
 * to bind, which looks up the five views in order and constructs the object only when all are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;
import com.google.android.material.imageview.ShapeableImageView;

import kr.co.prnd.readmore.ReadMoreTextView;

public final class ItemCastViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivPerson;

  /**
   * Typed as ReadMoreTextView, so the view under this id must be that class or bind's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ReadMoreTextView tvPersonBiography;

  @NonNull
  public final AppCompatTextView tvPersonDate;

  @NonNull
  public final AppCompatTextView tvPersonNameEng;

  @NonNull
  public final AppCompatTextView tvPersonRole;

  private ItemCastViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivPerson, @NonNull ReadMoreTextView tvPersonBiography,
      @NonNull AppCompatTextView tvPersonDate, @NonNull AppCompatTextView tvPersonNameEng,
      @NonNull AppCompatTextView tvPersonRole) {
    this.rootView = rootView;
    this.ivPerson = ivPerson;
    this.tvPersonBiography = tvPersonBiography;
    this.tvPersonDate = tvPersonDate;
    this.tvPersonNameEng = tvPersonNameEng;
    this.tvPersonRole = tvPersonRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false makes inflate return this layout's root
    // rather than parent.
    View root = inflater.inflate(R.layout.item_cast_view, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the id of the first missing view; for
    // example, if only tvPersonRole is absent, the first four lookups succeed and id ends as
    // R.id.tvPersonRole.
    missingId: {
      id = R.id.ivPerson;
      ShapeableImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.tvPersonBiography;
      ReadMoreTextView tvPersonBiography = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonBiography == null) {
        break missingId;
      }

      id = R.id.tvPersonDate;
      AppCompatTextView tvPersonDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonDate == null) {
        break missingId;
      }

      id = R.id.tvPersonNameEng;
      AppCompatTextView tvPersonNameEng = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNameEng == null) {
        break missingId;
      }

      id = R.id.tvPersonRole;
      AppCompatTextView tvPersonRole = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonRole == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ItemCastViewBinding((ConstraintLayout) rootView, ivPerson, tvPersonBiography,
          tvPersonDate, tvPersonNameEng, tvPersonRole);
    }
    // The recorded id is turned into its resource name, giving a message ending in
    // package:id/tvPersonRole for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
