package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.widgets.base.sources.datasources.NamedDataSource

/**
 * Supplies the named data source of a section.
 */
interface SectionDataSourceProvider<T> {
    val namedDataSource: NamedDataSource<T>
}
