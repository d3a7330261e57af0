/*
 * Looks up the episode image and the two episode text views that ProjectPromoTrackCardView binds,
 * casting each to its field type and failing with the field name if an id is missing.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectPromoTrackCardView$$ViewBinder<T extends ProjectPromoTrackCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageViewEpisode = finder.castView(finder.findRequiredView(source, R.id.iv_episode, "field 'imageViewEpisode'"), R.id.iv_episode, "field 'imageViewEpisode'");
    target.textViewEpisodeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_episode_title, "field 'textViewEpisodeTitle'"), R.id.tv_episode_title, "field 'textViewEpisodeTitle'");
    target.textViewEpisodeNumber = finder.castView(finder.findRequiredView(source, R.id.tv_episode_number, "field 'textViewEpisodeNumber'"), R.id.tv_episode_number, "field 'textViewEpisodeNumber'");
  }

  /**
   * Clears all three references so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.imageViewEpisode = null;
    target.textViewEpisodeTitle = null;
    target.textViewEpisodeNumber = null;
  }
}
