/*
 * Finds which outer edges of a section's grid an adapter position sits on, so decorations can pick
 * insets. sectionIndices maps global adapter positions to local ones, and the calculator supplies
 * the row or column count.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

import androidx.recyclerview.widget.LinearLayoutManager

class WidgetSectionHelper(
        private val sectionIndices: IntRange,
        val orientation: Int = LinearLayoutManager.VERTICAL,
        private val calculator: WidgetViewSizeCalculator) {

    /**
     * Expects a position accepted by shouldHandle; otherwise localPosition falls outside the grid.
     * A row or column count of 0 would throw ArithmeticException.
     */
    fun itemKind(position: Int): Set<WidgetItemKind> {
        val localPosition = position - sectionIndices.start
        val itemCount = sectionIndices.size()
        val kinds = mutableSetOf<WidgetItemKind>()
        // Items fill each column top to bottom. Example with rows 3 and 7 items: columns = 3;
        // local 6 is row 0, column 2, giving TOP and RIGHT.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            val rows = calculator.rows()
            val columns = itemCount / rows + if (itemCount % rows > 0) 1 else 0
            val row = localPosition % rows
            if (row == 0) {
                kinds.add(WidgetItemKind.TOP)
            }
            if (row == rows - 1) {
                kinds.add(WidgetItemKind.BOTTOM)
            }
            val column = localPosition / rows
            if (column == 0) {
                kinds.add(WidgetItemKind.LEFT)
            }
            if (column == (columns - 1)) {
                kinds.add(WidgetItemKind.RIGHT)
            }
        }
        else {
            // Items fill row by row. Example with columns 2 and 5 items: rows = 3; local 4 gives
            // LEFT and BOTTOM, but no RIGHT even though nothing is beside it.
            val columns = calculator.columns()
            val rows = itemCount / columns + if (itemCount % columns > 0) 1 else 0
            val column = localPosition % columns
            if (column == 0) {
                kinds.add(WidgetItemKind.LEFT)
            }
            if (column == (columns - 1)) {
                kinds.add(WidgetItemKind.RIGHT)
            }
            val row = localPosition / columns
            if (row == 0) {
                kinds.add(WidgetItemKind.TOP)
            }
            if (row == (rows - 1)) {
                kinds.add(WidgetItemKind.BOTTOM)
            }
        }
        return kinds
    }

    fun shouldHandle(position: Int): Boolean = sectionIndices.contains(position)
}
