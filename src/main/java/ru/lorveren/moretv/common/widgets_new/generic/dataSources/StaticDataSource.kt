/*
 * Wraps a fixed list, or a single value as a one-item list, in a data source that never changes
 * and whose reset does nothing.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

private class StaticDataSource<ContentType>(override val data: List<ContentType?>) : DataSource<ContentType>() {
    override fun reset() {}
}

/**
 * Null entries are kept, since data is typed List<ContentType?>.
 */
fun <ContentType> staticDataSource(data: List<ContentType?>): DataSource<ContentType> = StaticDataSource(data)

fun <ContentType> staticDataSource(data: ContentType): DataSource<ContentType> = StaticDataSource(listOf(data))
