/*
 * Contract for grids that load with optional parameters and recalculate, each producing a
 * LayoutGrid.
 */
package ru.lorveren.moretv.common.widgets_new.layouts

import ru.lorveren.moretv.common.widgets_new.LayoutGrid

interface Grid {
    suspend fun load(parameters: Map<String, Any?> = emptyMap()): LayoutGrid
    suspend fun recalculate(): LayoutGrid
}
