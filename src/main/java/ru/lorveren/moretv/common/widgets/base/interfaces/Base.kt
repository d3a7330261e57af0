/*
 * Helpers for searching a widget component tree by type and for refreshing data sources
 * concurrently. Lookups flatten the tree with each component listed before its descendants.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

inline fun <reified T : WidgetComponent> WidgetComponent.getComponent(): T? =
    recursiveSubComponents().filterIsInstance<T>().firstOrNull()

inline fun <reified T : WidgetComponent> WidgetComponent.getComponents(): List<T> =
    recursiveSubComponents().filterIsInstance<T>()

fun WidgetComponent.recursiveSubComponents(): List<WidgetComponent> =
    filterComponents(
        listOf(this) + subComponents().flatMap { it.recursiveSubComponents() }
    )

suspend fun List<WidgetDataSource<*>>.refreshData() {
    // Every job is launched before any join, so the refreshes overlap, and the call returns only
    // after all of them finish.
    map { it.refreshDataAsync() }
        .forEach { it.join() }
}

fun WidgetDataSource<*>.refreshDataAsync(): Job = GlobalScope.launch(Dispatchers.IO) {
    // runCatching absorbs failures, so one failing source neither throws nor stops the others.
    runCatching { refreshData() }
}
