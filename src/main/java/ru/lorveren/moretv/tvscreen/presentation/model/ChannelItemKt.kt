/*
 * Maps a ScheduleEvent to a ChannelItem. The result is null when the event has no channel. The
 * start time text is built from the event's begin date.
 */
@file:JvmName("ChannelItemKt")

package ru.lorveren.moretv.tvscreen.presentation.model

import ru.lorveren.moretv.common.extensions.toDateTimeSupport
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.gallery_mapper.mapToNewGallery

fun ScheduleEvent.toChannelItem() = channel?.let {
    ChannelItem(
        id = it.id,
        label = it.title,
        channelGallery = it.channelColorGallery.mapToNewGallery(),
        isAvailable = availability.isAvailable,
        accessLabel = availability.subscriptionType.text ?: "",
        programImageUrl = project.gallery.lastOrNull()?.link,
        programStartTime = bindProgramStartTime(this),
        programLabel = project.title,
        programStartDate = beginDate,
        programEndDate = endDate
    )
}

/**
 * The hour is not padded but the minute is, so 9:05 gives "9:05" and 14:07 gives "14:07".
 */
private fun bindProgramStartTime(value: ScheduleEvent): String {
    val startFrom = value.beginDate.toDateTimeSupport()
    return startFrom.hourOfDay.toString() + ":" + String.format("%02d", startFrom.minuteOfHour)
}
