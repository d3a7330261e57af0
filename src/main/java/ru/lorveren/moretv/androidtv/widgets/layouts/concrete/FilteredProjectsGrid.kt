/*
 * A vertical grid that chooses its column count from the container width through breakpoints,
 * while every cell keeps a fixed 160×270 size.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.concrete

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.VerticalGridLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class FilteredProjectsGrid(
        widgets: List<Widget>
) : VerticalGridLayout(
    widgets,
    16.0,
    10.0,
    UIEdgeInsets(
        40.0,
        79.0,
        0.0,
        40.0
    )
) {

    /**
     * The width is cut to Int before matching, so 767.9 becomes 767 and gives 4 columns, and any
     * width of 1266 or more gives 8. The count is worked out again on each read.
     */
    override val columns: Int get() {
        val width = containerSize.width.toInt()
        return when (width) {
            in 0 until 375 -> 2
            in 375 until 600 -> 3
            in 600 until 768 -> 4
            in 768 until 1024 -> 5
            in 1024 until 1194 -> 6
            in 1194 until 1266 -> 7
            else -> 8
        }
    }

    /**
     * The width argument is not used, so every call returns 160×270.
     */
    override fun itemSizeForWidth(width: Double): Size<Double> {
        return Size( 160.0, 270.0)
    }
}
