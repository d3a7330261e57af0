/*
 * Builds, for every known channel, the schedule event currently on air by combining the channel
 * list with one live EPG list request. Failed fetches are retried under the default network retry
 * policy. On success the result has exactly one event per channel. Channels the EPG response does
 * not cover get a placeholder event spanning today, so consumers never see a gap.
 */
package ru.lorveren.moretv.common.services.repos

import java.util.Date

import org.joda.time.DateTime

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.models.GalleryImage
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEventProject
import ru.lorveren.moretv.common.modules.requests.LifeRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.channelservice.getLazyChannelsList
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.types.map
import ru.lorveren.moretv.common.types.toExcept
import ru.lorveren.moretv.common.types.toResult
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

class ChannelsOnAirRepository(private val channelsRepository: ChannelsRepository) : AbstractRepository<Int, List<ScheduleEvent>>
    (
    onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()
) {

    override suspend fun fetchFor(key: Int): Result<List<ScheduleEvent>> {
        // The channel list is loaded first, so the result follows its order and length rather than
        // those of the EPG response.
        val channels = channelsRepository.getLazyChannelsList()

        // Events are matched to channels by channel id. find takes the first event when several
        // share an id, and events with a null channel never match. The response goes through
        // toExcept before map and back through toResult, so the repository returns a Result.
        return LifeRequest().list().toExcept().map { epg ->
            channels.map { channel ->
                epg.find { it.channel?.id == channel.id } ?: channel.fakeScheduleEvent()
            }
        }.toResult()
    }


    // Placeholder event covering the whole current day for channels without EPG data
    private fun Channel.fakeScheduleEvent(): ScheduleEvent {
        // Both bounds come from one DateTime snapshot in the default time zone. For example, at
        // 14:30 the placeholder runs from 00:00 to 23:59 of that same date.
        val time = DateTime()
        val beginDate: Date = time.run { DateTime(year, monthOfYear, dayOfMonth, 0, 0).toDate() }
        val endDate: Date = time.run { DateTime(year, monthOfYear, dayOfMonth, 23, 59).toDate() }
        return ScheduleEvent(
            beginDate,
            endDate,
            ScheduleEventProject(
                null,
                "Прямой эфир",
                "",
                null,
                null,
                emptyList<GalleryImage>(),
                ScheduleEventProject.ChannelDesc(
                    id = id,
                    channelColorGallery = Gallery.Empty,
                    channelBlackWhiteGallery = Gallery.Empty,
                    subscriptionType = SubscriptionType.FREE
                )
            )
        )
    }

}
