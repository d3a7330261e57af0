/*
 * Declares one generic callback for receiving a chosen named data source.
 */
package ru.lorveren.moretv.ui.interfaces

import ru.lorveren.moretv.common.widgets.base.sources.datasources.NamedDataSource

interface DataSourceSelector {
    fun <T> dataSourceSelected(data: NamedDataSource<T>)
}
