/*
 * Binds AdFoxPlayerActivity's video view, loading overlay and time label from the source by id,
 * and clears them in unbind. Each lookup is required, so a missing id fails binding with the
 * quoted field description.
 */
package com.elbenia.videomore.tv.ui.activities;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class AdFoxPlayerActivity$$ViewBinder<T extends com.elbenia.videomore.tv.ui.activities.AdFoxPlayerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layout_loading_overlay, "field 'progressBar'");
    // The overlay field is a plain View, so it is stored without a cast.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.current_time_position, "field 'timePosition'");
    target.timePosition = finder.castView(view, R.id.current_time_position, "field 'timePosition'");
  }

  @Override
  public void unbind(T target) {
    target.videoView = null;
    target.progressBar = null;
    target.timePosition = null;
  }
}
