/*
 * Adds an optional display title to a widget data source.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

interface NamedDataSource<T> : WidgetDataSource<T> {
    val title: String?
}
