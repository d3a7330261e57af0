/*
 * Looks up the reload icon and the title view that ProjectPromoReloadCardView binds, casts each to
 * its field type and fails naming the field when an id is missing; unbind nulls both fields.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectPromoReloadCardView$$ViewBinder<T extends ProjectPromoReloadCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imageViewReload = finder.castView(finder.findRequiredView(source, R.id.iv_reload, "field 'imageViewReload'"), R.id.iv_reload, "field 'imageViewReload'");
    target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'"), R.id.tv_title, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.imageViewReload = null;
    target.textViewTitle = null;
  }
}
