package ru.lorveren.moretv.androidtv.player.player.streaming

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelScheduleDataSource

sealed class StreamingItem constructor(val channel: Channel, val source: ScheduleTracker) : Item {

    companion object {
        /**
         * Returns null when the event has no channel, or the channel has neither a
         * valvoroAndroidTVSDK value nor a dashUrl.
         */
        operator fun invoke(event: ScheduleEvent): StreamingItem? {
            val channel = event.channel ?: return null
            // Every call builds a fresh data source and tracker for the channel.
            val source = ChannelScheduleDataSource(channel)
            val tracker = ScheduleTracker(event, source)

            // A channel with valvoroAndroidTVSDK is always a ValvoroItem, even if it also has a
            // dashUrl.
            return  if (channel.valvoroAndroidTVSDK != null)
                        ValvoroItem(channel.valvoroAndroidTVSDK ?: "", channel, tracker)
                    else {
                        channel.dashUrl?.let {
                            SeaStreamingItem(it, channel, tracker)
                        }
                    }
        }
    }

    class SeaStreamingItem(val streamUrl: String, channel: Channel, source: ScheduleTracker): StreamingItem(channel, source)
    class ValvoroItem(val configUrl: String, channel: Channel, source: ScheduleTracker): StreamingItem(channel, source)
}
