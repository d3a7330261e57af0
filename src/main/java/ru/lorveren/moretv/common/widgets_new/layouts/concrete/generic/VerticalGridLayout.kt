/*
 * Arranges items row by row in a fixed number of columns. Each item's size comes from the
 * container width left after insets and horizontal spacing. calculateParams caches the column
 * count, item size and row count. It runs when a data source is set and on arrange, and does
 * nothing while there is no data source. The size, rect and index lookups read these cached
 * values, so calculateParams must have run before any of them is called.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic

import ru.lorveren.moretv.common.types.Point
import ru.lorveren.moretv.common.types.Rect
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

abstract class VerticalGridLayout(widgets: List<Widget>,
                                  vSpacing: Double = 0.0,
                                  hSpacing: Double = 0.0,
                                  insets: UIEdgeInsets = UIEdgeInsets.ZERO
) : Grid(widgets, insets, vSpacing, hSpacing) {

    abstract val columns: Int

    abstract fun itemSizeForWidth(width: Double): Size<Double>

    override var layoutDataSource: WidgetLayoutDataSource?
        get() = super.layoutDataSource
        set(value) {
            super.layoutDataSource = value
            calculateParams()
        }

    override fun arrange() {
        calculateParams()
    }

    private var _itemsPerRow: Int = 0
    private lateinit var _itemSize: Size<Double>
    private var rows: Double = 0.toDouble()

    private fun calculateParams() {
        if (layoutDataSource==null) return
        _itemsPerRow = columns
        // Example: container width 1000, insets of 20 on each side, hSpacing 10 and 4 columns give
        // (1000 - 40 - 30) / 4 = 232.5 as the width passed in.
        _itemSize = itemSizeForWidth((containerSize.width - layoutInsets.left - layoutInsets.right - hSpacing * (_itemsPerRow - 1)) / _itemsPerRow)
        // Rounded up, so 10 items in 4 columns make 3 rows, the last one partly filled.
        rows = Math.ceil(allItems.size.toDouble() / this._itemsPerRow)
    }

    override fun calculateLayoutSize() =
            Size((containerSize.width - layoutInsets.left - layoutInsets.right), (rows * _itemSize.height + (rows - 1) * vSpacing))

    override fun rectForItem(position: Int): Rect {
        val row = position / _itemsPerRow
        // Row-major order: position 9 with 4 columns is row 2, column 1.
        val col = position % _itemsPerRow

        return Rect(Point(
                col * (_itemSize.width + hSpacing),
                row * (_itemSize.height + vSpacing)
        ), _itemSize)
    }

    override fun itemIndexesForRect(rect: Rect): List<Int> {
        val maxRows = rows.toInt()
        // Rows are found by truncating the rect's edges by row pitch. A start row beyond the last
        // row returns nothing, and the end row is capped at the row count.
        val startRow = (rect.minY / (_itemSize.height + vSpacing)).toInt()
        if (startRow > maxRows) return listOf()
        val endRow = Math.min(maxRows, (rect.maxY / (_itemSize.height + vSpacing)).toInt())
        val startCol = Math.max(0, (rect.minX / (_itemSize.width + hSpacing)).toInt())
        // Truncation gives the column containing maxX, capped at the
        // last column.
        val endCol = minOf((rect.maxX / (_itemSize.width + hSpacing)).toInt(), _itemsPerRow - 1)

        val colRange = startCol..endCol
        return (startRow..endRow).fold(
                mutableListOf<Int>()
        ) { acc, i ->
            for (j in colRange) {
                val idx = j + _itemsPerRow * i
                // indexes only grow, so the first one past the end finishes the search
                if (idx >= allItems.size) return acc else acc.add(idx)
            }
            acc
        }
    }
}
