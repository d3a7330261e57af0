/*
 * Exposes a nested source's items through a transform, holding its own mapped list that is rebuilt
 * whenever the nested source reports a refresh. It subscribes to the nested source at creation,
 * re-broadcasts refreshes and failures to its own listeners, and refreshes by delegating to the
 * nested source.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class MapWidgetDataSource<T, W>(
        private val nestedDataSource: WidgetDataSource<W>,
        private val transform: (W) -> T
) : WidgetDataSource<T>, WidgetDataSource.Listener {

    override lateinit var data: List<T>
        private set
    override val listeners = MulticastDelegate<WidgetDataSource.Listener>()

    init {
        // Mapped before subscribing, so data is already set when any refresh notification arrives.
        data = mapData()
        nestedDataSource.listeners.addDelegate(this)
    }

    private fun mapData() = nestedDataSource.data.map { transform.invoke(it) }

    override fun dataSourceRefreshFailed(error: Exception) {
        listeners { it.dataSourceRefreshFailed(error) }
    }

    override fun dataSourceRefreshed() {
        data = mapData()
        listeners { it.dataSourceRefreshed() }
    }

    /**
     * Null when the nested hash is null; otherwise derived from the nested hash.
     */
    override val hashValue: Int?
        get() = nestedDataSource.hashValue?.let { "mapped->${nestedDataSource.hashValue}".hashCode() }

    override fun subComponents() = listOf(nestedDataSource)

    override suspend fun refreshData(): Boolean = nestedDataSource.refreshData()

    override fun transferData(other: WidgetDataSource<*>): Boolean {
        if (!this.matches(other)) return false
        @Suppress( "UNCHECKED_CAST")
        data = (other.data as List<T>)
        return true
    }
}
