/*
 * Binds the auto-switch overlay layout, which is inflated straight into a caller's parent view;
 * that parent becomes the root the binding exposes. bind walks eight required IDs in a fixed
 * order. It assigns each one to id before its lookup, so the throw after the labeled block always
 * reports the exact view that was not found. Control reaches the constructor only when every
 * lookup succeeds, so a returned binding never holds a null field.
 */
package com.elbenia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elbenia.mobile.R;

public final class ViewPlayerOverlayAutoSwitchBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, since the root is whatever parent the caller passed to
   * inflate or bind.
   */
  private final View rootView;

  public final ConstraintLayout autoNextBtn;

  public final TextView autoNextBtnText;

  public final TextView contDownTimerText;

  public final Button continueWatching;

  public final ProgressBar countDownProgressBar;

  public final CardView cvNext;

  public final AppCompatImageView nextProjectPoster;

  public final AppCompatTextView tvBadgeText;

  private ViewPlayerOverlayAutoSwitchBinding(View rootView, ConstraintLayout autoNextBtn,
      TextView autoNextBtnText, TextView contDownTimerText, Button continueWatching,
      ProgressBar countDownProgressBar, CardView cvNext, AppCompatImageView nextProjectPoster,
      AppCompatTextView tvBadgeText) {
    this.rootView = rootView;
    this.autoNextBtn = autoNextBtn;
    this.autoNextBtnText = autoNextBtnText;
    this.contDownTimerText = contDownTimerText;
    this.continueWatching = continueWatching;
    this.countDownProgressBar = countDownProgressBar;
    this.cvNext = cvNext;
    this.nextProjectPoster = nextProjectPoster;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null: LayoutInflater attaches the inflated views to it, and bind then
   * searches from it.
   */
  public static ViewPlayerOverlayAutoSwitchBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_overlay_auto_switch, parent);
    return bind(parent);
  }

  public static ViewPlayerOverlayAutoSwitchBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break out of this block skips the return and falls through to building the error
    // message. When several views are absent, the order of the lookups decides which ID is
    // reported.
    missingId: {
      id = R.id.autoNextBtn;
      ConstraintLayout autoNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtn == null) {
        break missingId;
      }

      id = R.id.autoNextBtnText;
      TextView autoNextBtnText = ViewBindings.findChildViewById(rootView, id);
      if (autoNextBtnText == null) {
        break missingId;
      }

      id = R.id.contDownTimerText;
      TextView contDownTimerText = ViewBindings.findChildViewById(rootView, id);
      if (contDownTimerText == null) {
        break missingId;
      }

      id = R.id.continueWatching;
      // Only null triggers the break, so a view under this ID whose class differs from the
      // declared type fails the assignment with a ClassCastException instead of the missing-view
      // error.
      Button continueWatching = ViewBindings.findChildViewById(rootView, id);
      if (continueWatching == null) {
        break missingId;
      }

      id = R.id.countDownProgressBar;
      ProgressBar countDownProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (countDownProgressBar == null) {
        break missingId;
      }

      id = R.id.cvNext;
      CardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.nextProjectPoster;
      AppCompatImageView nextProjectPoster = ViewBindings.findChildViewById(rootView, id);
      if (nextProjectPoster == null) {
        break missingId;
      }

      id = R.id.tvBadgeText;
      AppCompatTextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      return new ViewPlayerOverlayAutoSwitchBinding(rootView, autoNextBtn, autoNextBtnText,
          contDownTimerText, continueWatching, countDownProgressBar, cvNext, nextProjectPoster,
          tvBadgeText);
    }
    // Example: a layout lacking cvNext passes the first five checks and breaks at the sixth with
    // id equal to R.id.cvNext, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
