/*
 * Connects SplashActivity's views to its fields and its try-again button to onTryAgain, then
 * clears those fields on unbind. bind looks each id up in the source as a required view and casts
 * it when the field has a specific type; unbind nulls the same three fields.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elbenia.videomore.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.view_network_problem, "field 'viewNetworkProblem'");
    target.viewNetworkProblem = view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'textViewInfo'");
    target.textViewInfo = finder.castView(view, R.id.tv_info, "field 'textViewInfo'");
    // The button is not kept in a field; only its click is wired. The debouncing listener drops
    // clicks that follow too quickly before calling onTryAgain.
    view = finder.findRequiredView(source, R.id.button_try_again, "method 'onTryAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTryAgain();
        }
      });
  }

  /**
   * Only the field references are released here; the click listener set in bind stays on the
   * button.
   */
  @Override public void unbind(T target) {
    target.progressBar = null;
    target.viewNetworkProblem = null;
    target.textViewInfo = null;
  }
}
