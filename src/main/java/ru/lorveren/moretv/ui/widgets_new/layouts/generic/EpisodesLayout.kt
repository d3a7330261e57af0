/*
 * Lays out episode widgets in a two-column vertical grid with 24 vertical and 8 horizontal
 * spacing.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.VerticalGridLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class EpisodesLayout(widgets: List<Widget>): VerticalGridLayout(widgets, vSpacing = 24.0, hSpacing = 8.0, insets =  UIEdgeInsets(0.0, 16.0, 0.0, 16.0)) {
    companion object {
        private const val ratio = 16.0/9.0
    }

    var infoBlockHeight: Double = 0.0

    /**
     * Cells are 16:9 plus the info block, which is zero until set; e.g. width 320 gives 180 +
     * infoBlockHeight.
     */
    override fun itemSizeForWidth(width: Double): Size<Double> =
            Size(width, width / ratio + infoBlockHeight)

    override val columns: Int
        get() = 2
}
