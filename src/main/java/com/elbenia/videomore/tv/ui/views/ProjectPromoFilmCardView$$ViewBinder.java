/*
 * Looks up the episode image and the title view that ProjectPromoFilmCardView binds, casts both to
 * their field types and fails naming the field if an id is absent; unbind clears both again.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectPromoFilmCardView$$ViewBinder<T extends ProjectPromoFilmCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageViewEpisode = finder.castView(finder.findRequiredView(source, R.id.iv_episode, "field 'imageViewEpisode'"), R.id.iv_episode, "field 'imageViewEpisode'");
    target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'"), R.id.tv_title, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.imageViewEpisode = null;
    target.textViewTitle = null;
  }
}
