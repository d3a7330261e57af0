/*
 * Serves a fixed list that never refreshes, accepts no transferred data and has no hash value.
 */
package ru.lorveren.moretv.common.widgets.base.sources.datasources

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetComponent
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

open class StaticDataSource<T>(
        private val items: List<T> = listOf()
): WidgetDataSource<T> {

    override val data: List<T>
        get() = items
    /**
     * Only items that are themselves widget components count as sub-components; the others are
     * skipped.
     */
    override fun subComponents(): List<WidgetComponent> = items.mapNotNull { it as? WidgetComponent }
    override val hashValue: Int?
        get() = null
    /**
     * Kept for the interface; nothing in this class notifies it.
     */
    override val listeners: MulticastDelegate<WidgetDataSource.Listener> = MulticastDelegate()

    override suspend fun refreshData(): Boolean = false

    override fun transferData(other: WidgetDataSource<*>): Boolean = false
}
