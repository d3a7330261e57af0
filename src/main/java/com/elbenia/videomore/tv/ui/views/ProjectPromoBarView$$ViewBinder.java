/*
 * Fills the three fields that ProjectPromoBarView marks with Bind from the given source, casting
 * each view to its field type and failing with the quoted field name when an id is missing; unbind
 * nulls the same three fields.
 */
package com.elbenia.videomore.tv.ui.views;

import butterknife.ButterKnife;

import com.elbenia.videomore.R;

public class ProjectPromoBarView$$ViewBinder<T extends ProjectPromoBarView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewBackground = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.mActionsRow = finder.castView(finder.findRequiredView(source, R.id.details_overview_actions, "field 'mActionsRow'"), R.id.details_overview_actions, "field 'mActionsRow'");
    target.imageViewChannel = finder.castView(finder.findRequiredView(source, R.id.iv_channel, "field 'imageViewChannel'"), R.id.iv_channel, "field 'imageViewChannel'");
  }

  /**
   * Only clears the references; the views themselves stay in their layout.
   */
  @Override public void unbind(T target) {
    target.viewBackground = null;
    target.mActionsRow = null;
    target.imageViewChannel = null;
  }
}
