package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

/**
 * A source whose items are this source's items passed through [transform], kept in step on refresh.
 */
fun <W, T> WidgetDataSource<W>.map(transform: (W) -> T): WidgetDataSource<T> =
    MapWidgetDataSource(this, transform)
