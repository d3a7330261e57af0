package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.widgets.base.sources.datasources.NamedDataSource

/**
 * Covariant in T, so a provider of a subtype fits where a supertype is expected.
 */
interface SectionDataSourceProvider<out T> {
    val namedDataSource: NamedDataSource<T>
}
