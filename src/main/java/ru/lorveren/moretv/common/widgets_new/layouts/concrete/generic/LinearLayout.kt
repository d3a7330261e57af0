/*
 * Places equally sized items in a single column or row, depending on direction. Item i starts i
 * times (item size plus spacing) along that axis. The total size, the rect of each item and the
 * lookup of visible indexes all come from itemSize, spacing and allItems. Visible indexes are
 * sliced from a list of every item index, which is built on first use and dropped on reset so that
 * it follows changes in item count.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.stack
import ru.lorveren.moretv.common.widgets_new.layouts.core.Direction
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

abstract class LinearLayout(widgets: List<Widget>,
                            val direction: Direction = Direction.vertical,
                            insets: UIEdgeInsets = UIEdgeInsets.ZERO,
                            val spacing: Double = 0.0
) : SimpleLayout(widgets, insets) {

    abstract val itemSize: Size<Double>

    override fun calculateLayoutSize() = when(direction) {
        Direction.vertical -> {
            Size(itemSize.width, itemSize.height.stack(allItems.size, spacing))
        }
        Direction.horizontal -> {
            Size(itemSize.width.stack(allItems.size, spacing), itemSize.height)
        }
    }

    override fun rectForItem(position: Int) = when(direction) {
        Direction.vertical -> {
            // For example, with height 40 and spacing 10, item 3 starts at y 150.
            Rect(
                    Point(0.0, (itemSize.height + spacing) * position.toDouble()),
                    itemSize
            )
        }
        Direction.horizontal -> {
            Rect(
                    Point((itemSize.width + spacing) * position.toDouble(), 0.0),
                    itemSize
            )
        }
    }

    private var indexes: List<Int>? = null

    /**
     * Builds 0 until allItems.size once and caches it; onReset clears the cache.
     */
    private val checkIndexes: List<Int> get() {
        if (indexes==null) {
            indexes = allItems.indices.toList()
        }
        return indexes!!
    }

    override fun onReset() {
        super.onReset()
        indexes = null
    }

    private fun indexesForInterval(min: Double, max: Double, step: Double): List<Int> {
        // Example: with step 50, min 120, max 260 and 4 items, startIdx is 2 and endIdx is min(5,
        // 3) = 3, giving [2, 3]. A negative min is clamped to index 0.
        val startIdx = Math.max(0, (min / step).toInt())
        val endIdx = Math.max(startIdx, Math.min((max / step).toInt(), allItems.size - 1))
        val indexes = checkIndexes
        // This covers a rect that starts past the last item (startIdx 10 with 4 items makes endIdx
        // 10) and an empty layout (endIdx 0 against an empty list); both give no indexes.
        if (endIdx >= indexes.size) {
            return listOf()
        } else {
            return indexes.subList(startIdx, endIdx + 1)
        }
    }

    override fun itemIndexesForRect(rect: Rect) = when(direction) {
        Direction.vertical -> {
            indexesForInterval(rect.minY, rect.maxY, itemSize.height + spacing)
        }
        Direction.horizontal -> {
            indexesForInterval(rect.minX, rect.maxX, itemSize.width + spacing)
        }
    }
}
