/*
 * True when date falls in the event's span, with begin included and end excluded.
 */
@file:JvmName("ScheduleTrackerKt")

package ru.lorveren.moretv.androidtv.player.player.streaming

import java.util.Date

import ru.lorveren.moretv.common.models.ScheduleEvent

fun ScheduleEvent.isCurrent (date: Date = Date()) =
    beginDate <= date && endDate > date
