/*
 * Assigns GenreCardView's icon and title fields from views looked up by id in the source, and
 * nulls both fields on unbind.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class GenreCardView$$ViewBinder<T extends GenreCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageViewIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'imageViewIcon'"), R.id.iv_icon, "field 'imageViewIcon'");
    // The title is looked up under title_text, the id in the layout GenreCardView inflates, not
    // under tv_title.
    target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.title_text, "field 'textViewTitle'"), R.id.title_text, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.imageViewIcon = null;
    target.textViewTitle = null;
  }
}
