/*
 * Binds a VideoFragment's surface view, surface container and progress bar to views found by id in
 * the given source, casting each to its field type, and clears all three fields on unbind.
 */
package com.elbenia.videomore.tv.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.player_surface_view, "field 'mVideoSurface'");
    target.mVideoSurface = finder.castView(view, R.id.player_surface_view, "field 'mVideoSurface'");
    view = finder.findRequiredView(source, R.id.surface_container, "field 'mSurfaceContainer'");
    target.mSurfaceContainer = finder.castView(view, R.id.surface_container, "field 'mSurfaceContainer'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    target.mVideoSurface = null;
    target.mSurfaceContainer = null;
    target.mProgressBar = null;
  }
}
