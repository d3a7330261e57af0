/*
 * Holds a group's title and subtitles, and can wrap itself as a fixed single-item data source.
 */
package ru.lorveren.moretv.common.widgets.impl

import ru.lorveren.moretv.common.multicast.MulticastDelegate
import ru.lorveren.moretv.common.widgets.base.interfaces.WidgetDataSource

open class GroupScreenWidgetModel(val title: String?, val subtitles: Array<Subtitle>) {
    data class Subtitle(val name: String?, val group: String?)

    /**
     * The returned source always yields a one-element list holding this model, reports no new data
     * on refresh, has a null hash and rejects any data transfer.
     */
    fun asSource(): WidgetDataSource<GroupScreenWidgetModel> = object :
        WidgetDataSource<GroupScreenWidgetModel> {
        override val listeners = MulticastDelegate<WidgetDataSource.Listener>()

        override val data get() = listOf(this@GroupScreenWidgetModel)

        override suspend fun refreshData(): Boolean = false

        override val hashValue: Int? = null

        override fun transferData(other: WidgetDataSource<*>) = false
    }
}
