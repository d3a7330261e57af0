/*
 * Publishes one schedule event per channel, in the channel list's order, through a state flow that
 * starts empty. getScheduleEventsState loads events from the data source and rejects any list that
 * has no free channel. It then pairs each channel from the channels repository with the first
 * event whose project channel id matches. A data-source error or a rejected list goes to a
 * delayed, refreshing retry.
 */
package ru.lorveren.moretv.tvscreen.data.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.channelservice.getLazyChannelsList
import ru.lorveren.moretv.purchase_api.models.SubscriptionType
import ru.lorveren.moretv.tvscreen.data.dataSource.ScheduleEventsDataSource
import ru.lorveren.moretv.tvscreen.domain.repository.ChannelsOnAirRepository

internal class ChannelsOnAirRepositoryImpl(
    private val channelsRepository: ChannelsRepository,
    private val scheduleEventsDataSource: ScheduleEventsDataSource,
) : ChannelsOnAirRepository {

    private val _channelScheduleEventState = MutableStateFlow<List<ScheduleEvent>>(emptyList())
    override val channelScheduleEventState: StateFlow<List<ScheduleEvent>> =
        _channelScheduleEventState.asStateFlow()

    override suspend fun getScheduleEventsState(haveToUpdate: Boolean) {
        runCatching {
            val events = scheduleEventsDataSource.getScheduleEvents(haveToUpdate)
            // Throwing here makes runCatching report a failure, so the onFailure branch runs
            // instead of publishing.
            checkForFreeChannels(events)
            events
        }.onSuccess { events ->
            val channels = channelsRepository.getLazyChannelsList()
            // Channels with no matching event are dropped, so the list can be shorter than the
            // channel list. A failure in getLazyChannelsList is outside runCatching and reaches
            // the caller.
            _channelScheduleEventState.value = channels.mapNotNull { channel ->
                events.firstOrNull { it.project.channel?.id == channel.id }
            }
        }.onFailure {
            // Retries every failure after 300 ms, recursively and without an attempt limit; each
            // retry refetches, so a cached list without a free channel is not reused.
            delay(SCHEDULE_EVENTS_DELAY)
            getScheduleEventsState(true)
        }
    }

    companion object {
        private const val SCHEDULE_EVENTS_DELAY = 300L
        private const val NO_FREE_CHANNELS = "Отсутствуют бесплатные каналы"
    }

    /**
     * Checks it.channel rather than it.project.channel. An event with a null channel or
     * availability counts as not free. An empty list therefore throws.
     */
    private fun checkForFreeChannels(list: List<ScheduleEvent>) {
        list.count { it.channel?.availability?.subscriptionType == SubscriptionType.FREE }
            .takeIf { it < 1 }?.also { throw Exception(NO_FREE_CHANNELS) }
    }
}
