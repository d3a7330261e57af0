/*
 * Binds the one channel icon view of a ChannelCardView by id, failing if the layout lacks it, and
 * sets the field back to null on unbind.
 */
package com.elbenia.videomore.tv.ui.views;

import android.view.View;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ChannelCardView$$ViewBinder<T extends ChannelCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_channel, "field 'imageViewChannel'");
    target.imageViewChannel = finder.castView(view, R.id.iv_channel, "field 'imageViewChannel'");
  }

  @Override public void unbind(T target) {
    target.imageViewChannel = null;
  }
}
