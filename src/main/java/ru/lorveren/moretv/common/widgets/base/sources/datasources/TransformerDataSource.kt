/*
 * Wraps another data source and exposes its list converted by a subclass-defined transform,
 * computed lazily and cached. On construction the wrapper registers itself as a listener of the
 * wrapped source. When that source reports a refresh, the cached result is reset and this
 * wrapper's own listeners are notified, so readers re-derive data after the change.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.types.ResettableLazy
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

@Suppress("MemberVisibilityCanBePrivate", "unused")

abstract class TransformerDataSource<T, W>(
    private val dataSource: WidgetDataSource<T>
): WidgetDataSource<W>, WidgetDataSource.Listener {

    /**
     * Caches the transformed list; the transform runs over the wrapped source's current data when
     * the cache is computed.
     */
    private val realData = ResettableLazy {
        valueTransformer(dataSource.data)
    }

    override val listeners = MulticastDelegate<WidgetDataSource.Listener>()

    override val data: List<W> get() = realData.getValue()

    override val hashValue: Int? get() = null

    /**
     * Refreshing goes to the wrapped source; the new data reaches this wrapper through its
     * dataSourceRefreshed callback.
     */
    override suspend fun refreshData(): Boolean =
        dataSource.refreshData()

    protected abstract fun valueTransformer(value: List<T>): List<W>

    override fun subComponents(): List<WidgetComponent> = listOf(dataSource)

    init {
        dataSource.listeners.addDelegate(this)
    }

    /**
     * The cache is reset before listeners are notified so that listeners reading data see the
     * transformed refreshed values.
     */
    private fun syncData() {
        realData.reset()
        listeners { dataSourceRefreshed() }
    }

    override fun dataSourceRefreshed() {
        syncData()
    }
}
