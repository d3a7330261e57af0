/*
 * Computes a single-column layout for TV program rows: item heights are derived from allItems,
 * stacked into y offsets and cached in heightsLazy until onReset clears them. rectForItem and
 * calculateLayoutSize both read that cache, and every row spans the container width minus the left
 * and right insets.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.ResettableLazy
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.SomeWidgetItem
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem
import ru.lorveren.moretv.ui.widgets_new.widgets.TvProgramWidget

class TvProgramLayout(widget : TvProgramWidget) : SimpleLayout(listOf(widget), UIEdgeInsets(-16.0, 16.0, 32.0, 16.0)) {

    // Stacks the items one below another: each item starts where the previous one ends
    private val heightsLazy = ResettableLazy {
        // The fold carries the next free y, so heights 56, 60, 66 give offsets 0, 56 and 116.
        allItems.map(this::heightForWidgetItem).fold(ArrayList<DisplayMeta>(allItems.size) to 0.0) { (list, y0), height ->
            list.add(DisplayMeta(y = y0, height = height))
            list to (y0 + height)
        }.first
    }

    private val width : Double
        get() = containerSize.width - layoutInsets.right - layoutInsets.left

    private val heights by heightsLazy

    override fun onReset() {
        super.onReset()
        // Drops the cached offsets so the next read recomputes them from the current items.
        heightsLazy.reset()
    }

    override fun rectForItem(position: Int): Rect {
        // Positions beyond the last computed row get Rect.ZERO instead of throwing.
        return if (position <= heights.lastIndex) {
            val (y, height) = heights[position]
            Rect(Point(0.0, y), Size(width, height))
        } else {
            Rect.ZERO
        }
    }

    override fun calculateLayoutSize(): Size<Double> {
        return if (heights.isEmpty()) {
            Size(width, 0.0)
        } else {
            val meta = heights.last()
            // Total height is the bottom edge of the last row, e.g. 116 + 66 = 182 in the example
            // above; an empty list gives zero height.
            Size(width, meta.y + meta.height)
        }
    }

    private fun heightForWidgetItem(widgetItem: SomeWidgetItem): Double {
        // Row type is found by comparing viewType with the hash code of the item class: headers
        // are 56 tall, footer events 66, and all other rows 60.
        return if (widgetItem.viewType == TvProgramItem.Header::class.hashCode()) {
            56.0
        } else if (widgetItem.viewType == TvProgramItem.Event::class.hashCode() && (widgetItem as WidgetItem<TvProgramItem.Event>).value?.displayCondition is TvProgramItem.Event.DisplayCondition.Footer) {
            66.0
        } else {
            60.0
        }
    }

    private data class DisplayMeta(
        val y : Double,
        val height : Double
    )
}
