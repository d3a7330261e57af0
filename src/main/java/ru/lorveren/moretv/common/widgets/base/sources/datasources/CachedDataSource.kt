/*
 * Wraps a data source so that it refreshes successfully at most once. Data, listeners, transfer
 * and component filtering all go to the wrapped source, which is its only subcomponent.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

private class CachedDataSource<T>(private val dataSource: WidgetDataSource<T>) : WidgetDataSource<T> {
    private var refreshed = false

    // Refreshes the wrapped source only until one refresh has succeeded.
    override suspend fun refreshData(): Boolean {
        // After one success, every later call returns false without reaching the wrapped source.
        if (refreshed) return false
        val result = dataSource.refreshData()
        if (result) {
            // A false result or a thrown exception leaves the flag unset, so the next call tries
            // again.
            refreshed = true
        }
        return result
    }

    override fun subComponents(): List<WidgetComponent> {
        return listOf(dataSource)
    }

    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent> {
        return dataSource.filterComponents(components)
    }

    override val data: List<T>
        get() = dataSource.data

    override val listeners: MulticastDelegate<WidgetDataSource.Listener>
        get() = dataSource.listeners

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        return dataSource.transferData(other)
    }

    /**
     * Null when the wrapped hash is null; otherwise 42, for example, becomes
     * "cached->42".hashCode().
     */
    override val hashValue: Int?
        get() = dataSource.hashValue?.let { ("cached->" + it).hashCode() }
}

/**
 * Each call makes a new wrapper with its own refresh flag.
 */
internal fun <T> WidgetDataSource<T>.cached(): WidgetDataSource<T> = CachedDataSource(this)
