/*
 * Exposes the events of the shared ChannelsOnAirDataSource minus those of one channel. It
 * registers itself as that source's listener and passes its state changes and failures on to its
 * own listeners.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelsOnAirDataSource
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

/**
 * Источник данных, удаляющий из списка текущих эфиров эфиры одного канала.
 */

internal class FilteredChannelsOnAirDataSource(excludeChannelId: Int) : DataSource<ScheduleEvent>(), DataSource.Listener {
    /** id канала, который нужно исключить из списка */
    var channelId by didSet(excludeChannelId) {
        // data filters the list on each read, so this notification is enough for listeners to see
        // the new exclusion.
        dataSourceStateChanged()
    }

    private val source = ChannelsOnAirDataSource.also {
        it.listeners.addDelegate(this)
    }

    override fun dataSourceStateChanged() {
        listeners {
            dataSourceStateChanged()
        }
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
        listeners {
            dataSourceUpdateFailed(error)
        }
    }

    /**
     * Null entries and events without a channel stay in; with channelId 5, events on channels 3
     * and 5 leave only channel 3.
     */
    override val data: List<ScheduleEvent?>
        get() = source.data.filter { it?.channel?.id != channelId }

    override fun reset() {
        //do nothing
    }
}
