/*
 * A project grid holder that reports scrolls to analytics under "project", starting from the given
 * partial grid.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.Grid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl

class ProjectGridHolder(operation: V2PartialGrid) : GridHolder(operation, ProjectsScrollListenerAnalyticsImpl("project"))
{
    override var loader: Grid = operation
        set(value)
        {
            // Stored before fetchGrid runs, so that the fetch uses the new loader.
            field = value
            fetchGrid()
        }
}
