/*
 * Exposes a channel's schedule events from a repository that Kodein resolves with the channel id
 * as argument. It takes the repository's event list at construction and again on each update, then
 * notifies its listeners; reset empties the held list without touching the repository.
 */
package ru.lorveren.moretv.common.widgets_new.generic.dataSources

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.repos.TvScheduleRepository

class ChannelScheduleDataSource(
    val channel: Channel)
    :   ru.lorveren.moretv.common.widgets_new.widgets.DataSource<ScheduleEvent>()
    ,   TvScheduleRepository.Listener
    ,   KodeinGlobalAware
    {

    private val origin: TvScheduleRepository by instance(arg = channel.id)

    private var realData = listOf<ScheduleEvent>()

    init {
        origin.listeners.addDelegate(this)
        syncData()
    }

    private fun syncData() {
        realData = origin.eventsList
    }

    override fun tvScheduleUpdated() {
        syncData()
        listeners { dataSourceStateChanged() }
    }

    override val data
        get() = realData

    override fun reset() {
        // Data stays empty until the repository next reports an update.
        realData = listOf()
    }
}
