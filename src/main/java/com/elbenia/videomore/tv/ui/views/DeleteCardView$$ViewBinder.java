/*
 * Wires DeleteCardView's icon and title fields to views found by id in the given source, and sets
 * both back to null on unbind.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class DeleteCardView$$ViewBinder<T extends DeleteCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Both lookups are required, so binding fails when the inflated layout has no iv_icon or
    // tv_title view.
    target.imageViewIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'imageViewIcon'"), R.id.iv_icon, "field 'imageViewIcon'");
    target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'"), R.id.tv_title, "field 'textViewTitle'");
  }

  @Override public void unbind(T target) {
    target.imageViewIcon = null;
    target.textViewTitle = null;
  }
}
