/*
 * Builds static sources either from a list or from varargs, which are copied into a new list.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

fun <T> staticDataSource(items: List<T> = listOf()): WidgetDataSource<T> {
    return StaticDataSource(items)
}

fun <T> staticDataSource(vararg items: T): WidgetDataSource<T> {
    return StaticDataSource(items.toList())
}
