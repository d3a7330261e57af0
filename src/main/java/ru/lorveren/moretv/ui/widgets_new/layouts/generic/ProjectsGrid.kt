/*
 * Arranges widgets in a vertical grid whose column count grows with the container width and whose
 * cells use project card proportions.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.VerticalGridLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class ProjectsGrid(
    widgets: List<Widget>
) : VerticalGridLayout(
    widgets,
    24.0, 8.0,
    UIEdgeInsets(32.0, 16.0, 32.0, 16.0)
) {

    /**
     * The width is truncated to an Int before matching, so 600.0 falls in 600 until 820 and gives
     * 4 columns, and any width from 1194 up gives 7.
     */
    override val columns: Int
        get() = when (containerSize.width.toInt()) {
            in 0 until 375 -> 2
            in 375 until 600 -> 3
            in 600 until 820 -> 4
            in 820 until 1024 -> 5
            in 1024 until 1194 -> 6
            else -> 7
        }

    /**
     * Delegates to projectCardSize, so the cell height also depends on the subscription state.
     */
    override fun itemSizeForWidth(width: Double): Size<Double> {
        return projectCardSize(width)
    }
}
