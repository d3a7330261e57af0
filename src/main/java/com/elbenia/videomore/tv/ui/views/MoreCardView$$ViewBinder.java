/*
 * Binds MoreCardView's icon, title, image container and bottom view from views found by id in the
 * source. On unbind it nulls all four fields again.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class MoreCardView$$ViewBinder<T extends MoreCardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageViewIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'imageViewIcon'"), R.id.iv_icon, "field 'imageViewIcon'");
    target.textViewTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'textViewTitle'"), R.id.tv_title, "field 'textViewTitle'");
    // The container and bottom view are bound as plain View, so no cast is needed, but they are
    // still required and binding fails if either id is missing.
    target.imageContainer = finder.findRequiredView(source, R.id.image_container, "field 'imageContainer'");
    target.bottomView = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  /**
   * Clearing every bound field drops the card's references to the views of the layout it was bound
   * to.
   */
  @Override public void unbind(T target) {
    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.imageContainer = null;
    target.bottomView = null;
  }
}
