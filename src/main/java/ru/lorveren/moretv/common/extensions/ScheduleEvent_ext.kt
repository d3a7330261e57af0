/*
 * Extension helpers on ScheduleEvent compute elapsed progress and duration from its begin and end
 * dates, step to the neighbouring channel in a list, and format times and episode labels. The
 * progress helpers return zero before the start, after the end, or when the duration is zero.
 * Channel stepping matches events by project channel id and wraps around both ends of the list.
 */
package ru.lorveren.moretv.common.extensions

import android.content.Context
import com.elbenia.videomore.R
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime
import ru.lorveren.moretv.common.models.ScheduleEvent

/**
 * Gives the elapsed percent, truncated: begin 10:00, end 11:00 and now 10:15 give 15/60*100 = 25.
 */
fun ScheduleEvent.calculateProgress(): Int {
    val beginMills = beginDate.toDateTimeSupport().millis.toDouble()
    val now = DateTime.now().millis.toDouble()
    val duration = this.duration()
    if (beginMills > now || beginMills + duration < now || duration == 0.0) return 0
    val nowProgress = now - beginMills

    return (nowProgress / this.duration() * 100).toInt()
}

/**
 * Gives the same measure as a fraction, so 10:15 in a 10:00–11:00 event yields 0.25.
 */
fun ScheduleEvent.calculateProgressToFloat(): Float {
    val beginMills = beginDate.toDateTimeSupport().millis.toDouble()
    val now = DateTime.now().millis.toDouble()
    val duration = this.duration()
    if (beginMills > now || beginMills + duration < now || duration == 0.0) return 0f
    val nowProgress = now - beginMills

    return (nowProgress / this.duration()).toFloat()
}

fun ScheduleEvent.duration(): Double {
    return (endDate.toDateTimeSupport().millis - this.beginDate.toDateTimeSupport().millis).toDouble()
}

/**
 * Nulls are dropped first, so indices refer to the filtered list. The first event with this
 * event's channel id is the match, and two events with no channel also match. The method returns
 * the event after the match, wrapping from the last to the first, or null when nothing matches.
 */
fun ScheduleEvent.nextChannel(channels: List<ScheduleEvent?>): ScheduleEvent? {
    val noNullsEvent = channels.filterNotNull()
    val eventsCount = noNullsEvent.size
    noNullsEvent.forEachIndexed { i, event ->
        if (project.channel?.id == event.project.channel?.id) {
            val nextIdx = if (i != eventsCount - 1) i + 1 else 0
            return noNullsEvent[nextIdx]
        }
    }
    return null
}

/**
 * Returns the event before the match, wrapping from the first to the last.
 */
fun ScheduleEvent.previousChannel(channels: List<ScheduleEvent?>): ScheduleEvent? {
    val noNullsEvent = channels.filterNotNull()
    val eventsCount = noNullsEvent.size - 1
    noNullsEvent.forEachIndexed { i, event ->
        if (project.channel?.id == event.project.channel?.id) {
            val nextIdx = if (i == 0) eventsCount else i - 1
            return noNullsEvent[nextIdx]
        }
    }
    return null
}

/**
 * Both ends are strict, so an event is not playing at its exact begin or end instant.
 */
fun ScheduleEvent.isPlayingNow(): Boolean {

    val startPlayingTime = this.beginDate.toDateTimeSupport()
    val endPlayingTime = this.endDate.toDateTimeSupport()

    return DateTime.now().compareTo(startPlayingTime) > 0
            && DateTime.now().compareTo(endPlayingTime) < 0
}

/**
 * Formats the chosen time as 24-hour HH:mm in the default time zone, e.g. 9:05 gives 09:05.
 */
fun ScheduleEvent.getScheduleTimeString(isBeginDate: Boolean): String {
    val cCalendar = Calendar.getInstance()
    cCalendar.time = if (isBeginDate) beginDate else endDate
    return String.format(
        "%02d:%02d",
        cCalendar.get(Calendar.HOUR_OF_DAY),
        cCalendar.get(Calendar.MINUTE)
    )
}

/**
 * An episode number is required; a season without an episode yields null.
 */
fun ScheduleEvent.getSeriesNumberString(context: Context): String? {
    return when {
        this.project.episode != null
                && this.project.season != null
        -> context.getString(
            R.string.format_tv_schedule_season_episode,
            this.project.season,
            this.project.episode
        )
        this.project.episode != null
                && this.project.season == null
        -> context.getString(
            R.string.format_tv_schedule_episode,
            this.project.episode
        )
        else -> null
    }
}

/**
 * Returns the first event in list order whose half-open interval [begin, end) contains now.
 */
fun List<ScheduleEvent>.getOnAirEvent(): ScheduleEvent? {
    val now = Date().time
    return this.firstOrNull {
        now >= it.beginDate.time && now < it.endDate.time
    }
}

/**
 * Both values are in milliseconds and are not clamped, so progress is negative before the start.
 */
fun ScheduleEvent.getDurationAndProgress(): Pair<Long, Long> {
    val now = Date().time
    val duration = endDate.time - beginDate.time
    val progress = now - beginDate.time
    return Pair(duration, progress)
}
