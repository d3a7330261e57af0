/*
 * Turns a screen's widget prototypes into one flat list of layout windows. Subclasses lay out a
 * single widget in layoutFor, and both layout overloads run it for every widget in parallel, skip
 * null results and join each NamedLayout's windows in input order.
 */
package ru.lorveren.moretv.common.widgets_new

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalytics

abstract class LayoutFactory {
    /**
     * Null means this widget adds no windows.
     */
    abstract suspend fun layoutFor(
        widgetModel: LayoutWidgetPrototype,
        projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics?
    ): NamedLayout?

    suspend fun layout(
        screenGrid: LayoutGrid,
        projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics?
    ): List<LayoutWindow> = layout(
        *screenGrid.orderedWidgets.toTypedArray(),
        projectsScrollListenerAnalytics = projectsScrollListenerAnalytics
    )

    // Widgets are laid out concurrently; the results keep the grid order.
    suspend fun layout(
        vararg gridWidgets: LayoutWidgetPrototype,
        projectsScrollListenerAnalytics: ProjectsScrollListenerAnalytics?
    ): List<LayoutWindow> = coroutineScope {
        // If any layoutFor throws, coroutineScope cancels the rest and rethrows; e.g. results
        // [a1], null, [c1, c2] give [a1, c1, c2].
        gridWidgets.map { async { layoutFor(it, projectsScrollListenerAnalytics) } }
            .mapNotNull { it.await() }
            .flatMap { it.layouts }
    }
}
