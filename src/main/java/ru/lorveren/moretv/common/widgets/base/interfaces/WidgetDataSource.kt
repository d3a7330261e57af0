/*
 * A data source with a suspending refresh that reports success, data transfer, the current data
 * list, and listeners told of refresh results.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import ru.lorveren.moretv.common.multicast.MulticastDelegate

interface WidgetDataSource<T> : WidgetComponent {

    suspend fun refreshData(): Boolean

    fun transferData(other: WidgetDataSource<*>): Boolean

    val data: List<T>

    val listeners: MulticastDelegate<Listener>

    interface Listener {
        fun dataSourceRefreshed()
        fun dataSourceRefreshFailed(error: Exception) {}
    }
}
