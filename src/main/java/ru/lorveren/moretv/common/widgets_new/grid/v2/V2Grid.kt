/*
 * Wraps a suspend fetch function as a Grid and caches the latest fetched layout, so recalculate
 * can return it without fetching again.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2

import org.kodein.di.conf.KodeinGlobalAware

import ru.lorveren.moretv.common.widgets_new.LayoutGrid
import ru.lorveren.moretv.common.widgets_new.layouts.Grid

class V2Grid(
    val fetchGrid: suspend (params: Map<String, Any?>) -> LayoutGrid
) : Grid, KodeinGlobalAware {

    /**
     * Set only by load, so it stays null until the first load returns.
     */
    private var savedGrid: LayoutGrid? = null

    override suspend fun load(parameters: Map<String, Any?>): LayoutGrid {
        return fetchGrid(parameters).also { savedGrid = it }
    }

    /**
     * The last loaded grid; before any load, a load with no parameters.
     */
    override suspend fun recalculate(): LayoutGrid {
        return savedGrid ?: load(emptyMap())
    }

    companion object
}
