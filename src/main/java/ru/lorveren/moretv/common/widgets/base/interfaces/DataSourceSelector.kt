/*
 * Callback that receives a named data source of any item type, tagged with its DataSourceType.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.widgets.base.sources.datasources.NamedDataSource

interface DataSourceSelector {
    fun <T> dataSourceSelected(
        data: NamedDataSource<T>,
        dataSourceType: DataSourceType
    )
}
