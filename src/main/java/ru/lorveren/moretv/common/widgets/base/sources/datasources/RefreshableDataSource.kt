/*
 * Wraps a source and keeps refreshing it on a background coroutine at a fixed interval in seconds,
 * with the first refresh starting right after creation. Data, listeners and the other members
 * delegate to the nested source, so listeners registered here land in the nested source's set.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.types.weak
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

class RefreshableDataSource<T>(
        private val nestedDataSource: WidgetDataSource<T>,
        interval: Double
): WidgetDataSource<T> {

    init {
        // Read through a weak delegate so the loop does not keep this wrapper alive; once it reads
        // null the coroutine returns.
        val ref by weak(this@RefreshableDataSource)
        // Refreshes repeatedly while the source is alive, waiting for the interval between refreshes.
        GlobalScope.launch {
            while (true) {
                // The refresh result is ignored; a false return does not stop the loop.
                ref?.refreshData() ?: return@launch
                // Seconds become milliseconds, truncated: 2.5 gives 2500 ms and 0.0004 gives 0.
                delay((interval * 1000).toLong())
            }
        }
    }

    override val hashValue: Int?
        get() = nestedDataSource.hashValue?.let { "refreshing->$it".hashCode() }
    override fun subComponents(): List<WidgetDataSource<T>> = listOf(nestedDataSource)
    override fun filterComponents(components: List<WidgetComponent>): List<WidgetComponent>
            = nestedDataSource.filterComponents(components)
    override val data: List<T>
        get() = nestedDataSource.data
    override val listeners: MulticastDelegate<WidgetDataSource.Listener>
        get() = nestedDataSource.listeners
    override suspend fun refreshData(): Boolean = nestedDataSource.refreshData()
    override fun transferData(other: WidgetDataSource<*>): Boolean = nestedDataSource.transferData(other)
}
