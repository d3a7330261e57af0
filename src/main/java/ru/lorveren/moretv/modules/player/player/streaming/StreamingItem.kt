package ru.lorveren.moretv.modules.player.player.streaming

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.WidgetChannelBranding
import ru.lorveren.moretv.common.modules.player.interfaces.Item
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ChannelScheduleDataSource
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.ValvoroPlayerItem
import ru.lorveren.moretv.ui.widgets.distributor.distributor_channel.WidgetChannelDto

/**
 * The private constructor keeps the nested classes as the only kinds of item.
 */
sealed class StreamingItem private constructor(
    val channel: Channel,
    val source: ScheduleTracker,
) : Item {

    companion object {

        /**
         * Returns null when the event has no channel, or the channel has neither a Valvoro config
         * nor a DASH URL. Each call builds its own data source and tracker.
         */
        operator fun invoke(event: ScheduleEvent): StreamingItem? {
            val channel = event.channel ?: return null
            val source = ChannelScheduleDataSource(channel)

            val tracker = ScheduleTracker(event, source)

            // A Valvoro config wins over dashUrl when the channel has both.
            return when (val dash = channel.valvoroAndroidSDK) {
                null -> channel.dashUrl?.let { dashUrl ->
                    SeaStreamingItem(
                        streamUrl = dashUrl,
                        channel = channel,
                        source = tracker,
                    )
                }
                else -> ValvoroItem(dash, channel, tracker)
            }
        }

        /**
         * A distributor widget's channel plays the widget's own stream config. With branding (a
         * viewer without a subscription) it becomes the time-limited demo item; without, a plain
         * Valvoro item. Returns null when the event has no channel.
         */
        operator fun invoke(event: ScheduleEvent, widgetChannel: WidgetChannelDto): StreamingItem? {
            val channel = event.channel ?: return null
            val tracker = ScheduleTracker(event, ChannelScheduleDataSource(channel))
            return when (val branding = widgetChannel.branding) {
                null -> ValvoroItem(widgetChannel.config, channel, tracker)
                else -> ValvoroDemoItem(widgetChannel.config, branding, channel, tracker)
            }
        }
    }

    class SeaStreamingItem(
        val streamUrl: String,
        channel: Channel,
        source: ScheduleTracker,
    ) : StreamingItem(channel, source)

    class ValvoroItem(
        override val valvoroConfig: String,
        channel: Channel,
        source: ScheduleTracker,
    ) : StreamingItem(channel, source), ValvoroPlayerItem

    class ValvoroDemoItem(
        override val valvoroConfig: String,
        val branding: WidgetChannelBranding,
        channel: Channel,
        source: ScheduleTracker,
    ) : StreamingItem(channel, source), ValvoroPlayerItem
}
