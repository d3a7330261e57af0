/*
 * Holds the grid counts and the item size derived from ResizeData; subclasses supply them by
 * overriding the calculate hooks.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets.base.interfaces.ResizeData

open class WidgetViewSizeCalculator {

    private var columnCount = 1
    private var rowCount = 1

    fun columns() = columnCount

    fun rows() = rowCount

    /**
     * Assigning null is ignored and keeps the old values. The field is stored first, then columns,
     * rows and size are calculated, so calculateSize can read the new counts. A null from a hook
     * falls back to 1 or Size(0, 0).
     */
    var resizeData: ResizeData? = null
        set(value) {
            value?.let {
                field = it
                columnCount = calculateColumns() ?: 1
                rowCount = calculateRows() ?: 1
                size = calculateSize() ?: Size(0, 0)
            }
        }

    open protected fun calculateSize() : Size<Int>? = null

    open protected fun calculateColumns(): Int? = null

    open protected fun calculateRows(): Int? = null

    private var size = Size(0, 0)

    fun size(): Size<Int> = size
}
