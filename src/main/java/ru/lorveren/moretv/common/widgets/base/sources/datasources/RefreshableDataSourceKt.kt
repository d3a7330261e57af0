/*
 * Shortcut that wraps a source so it refreshes every interval seconds.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

fun <T> WidgetDataSource<T>.refreshable(interval: Double): WidgetDataSource<T> {
    return RefreshableDataSource(this, interval)
}
