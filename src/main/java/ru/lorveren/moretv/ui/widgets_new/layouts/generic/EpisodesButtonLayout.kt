/*
 * Sizes the episodes button header as a row 48.0 tall.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.models.Episodes
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.HeaderLayout

/**
 * Layout where episodes button view should be shown
 */
class EpisodesButtonLayout(episodes: Episodes) : HeaderLayout<Episodes>(episodes, UIEdgeInsets(left = 16.0, right = 16.0), episodesButtonViewSource) {

    /**
     * Width follows the parent layout's frame and falls back to this layout's own frame width when
     * there is no parent.
     */
    override fun calculateLayoutSize() = Size(width = parentLayout?.layoutFrame?.width
        ?: layoutFrame.width, height = 48.0)
}
