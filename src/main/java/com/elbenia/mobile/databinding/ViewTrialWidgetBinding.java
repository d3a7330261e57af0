/*
 * Binds the view_trial_widget layout, whose root is a ConstraintLayout, to typed fields for a
 * trial button, a banner, four icons, four description texts, a subtitle and a title. The inflate
 * overloads create the view tree and hand it to bind, and bind can also be called on a tree
 * inflated elsewhere. Twelve children are required and are checked in field order; the first
 * absent id stops bind with a NullPointerException. barrierDescription alone is optional and may
 * be null in a finished binding.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewTrialWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only nullable field. bind stores whatever the lookup returns without checking it, so code
   * reading this field must handle null.
   */
  @Nullable
  public final Barrier barrierDescription;

  @NonNull
  public final FrameLayout btnTryTrial;

  @NonNull
  public final CardView emojiBanner;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIcon2;

  @NonNull
  public final AppCompatImageView ivIcon3;

  @NonNull
  public final AppCompatImageView ivIcon4;

  @NonNull
  public final AppCompatTextView tvDescription1;

  @NonNull
  public final AppCompatTextView tvDescription2;

  @NonNull
  public final AppCompatTextView tvDescription3;

  @NonNull
  public final AppCompatTextView tvDescription4;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewTrialWidgetBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierDescription, @NonNull FrameLayout btnTryTrial,
      @NonNull CardView emojiBanner, @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatImageView ivIcon2, @NonNull AppCompatImageView ivIcon3,
      @NonNull AppCompatImageView ivIcon4, @NonNull AppCompatTextView tvDescription1,
      @NonNull AppCompatTextView tvDescription2, @NonNull AppCompatTextView tvDescription3,
      @NonNull AppCompatTextView tvDescription4, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barrierDescription = barrierDescription;
    this.btnTryTrial = btnTryTrial;
    this.emojiBanner = emojiBanner;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrialWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrialWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so that it can create matching layout params;
    // attachToRoot stays false, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.view_trial_widget, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing child throws after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewTrialWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up with the id passed inline and never assigned to id. A null result therefore
      // neither leaves the block nor changes which id an error reports.
      Barrier barrierDescription = ViewBindings.findChildViewById(rootView, R.id.barrierDescription);

      // From here on, each lookup first records its id, so that after a break, id names the view
      // that was not found.
      id = R.id.btnTryTrial;
      FrameLayout btnTryTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnTryTrial == null) {
        break missingId;
      }

      id = R.id.emojiBanner;
      CardView emojiBanner = ViewBindings.findChildViewById(rootView, id);
      if (emojiBanner == null) {
        break missingId;
      }

      // Icons, then descriptions, are checked 1 to 4 in turn. If ivIcon2 and tvDescription3 are
      // both absent, the error names ivIcon2.
      id = R.id.ivIcon1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      AppCompatImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      AppCompatImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivIcon4;
      AppCompatImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      AppCompatTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      AppCompatTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDescription3;
      AppCompatTextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tvDescription4;
      AppCompatTextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all twelve lookups succeed. A root of
      // another type that has every child present fails here with ClassCastException.
      return new ViewTrialWidgetBinding((ConstraintLayout) rootView, barrierDescription, btnTryTrial,
          emojiBanner, ivIcon1, ivIcon2, ivIcon3, ivIcon4, tvDescription1, tvDescription2,
          tvDescription3, tvDescription4, tvSubtitle, tvTitle);
    }
    // Resolves the recorded id through the root's resources into its full name. getResourceName
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
