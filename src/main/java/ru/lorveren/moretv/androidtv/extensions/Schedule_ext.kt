/*
 * Turns schedule events into display values: a start or end clock time, a season and episode
 * label, the event airing now, and the time left with a percent progress. The on-air lookup and
 * the time-left calculation each read the device clock separately, so calls made a moment apart
 * can disagree at a boundary.
 */
package ru.lorveren.moretv.androidtv.extensions

import android.content.Context
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.ScheduleEvent

/**
 * Formats in the device's default time zone as a zero-padded 24-hour clock, e.g. 9:05 PM becomes
 * "21:05".
 */
fun ScheduleEvent.getScheduleTimeString(isBeginDate: Boolean): String {
    val calendar = Calendar.getInstance()
    calendar.time = if (isBeginDate) beginDate else endDate
    return String.format(
        "%02d:%02d", calendar[Calendar.HOUR_OF_DAY],
        calendar[Calendar.MINUTE]
    )
}

/**
 * An episode number is required: a season alone, or neither value, yields null. When both are
 * present, the season is passed before the episode.
 */
fun ScheduleEvent.getSeriesNumberString(context: Context): String? {
    return if (project.episode != null && project.season != null) {
        context.getString(
            R.string.format_tv_schedule_season_episode,
            project.season,
            project.episode
        )
    } else if (project.episode != null && project.season == null) {
        context.getString(R.string.format_tv_schedule_episode, project.episode)
    } else {
        return null
    }
}

/**
 * Picks the first event whose half-open range [begin, end) contains now, so an event ending
 * exactly now is not on air. With no match, indexOfFirst gives -1 and getOrNull turns that into
 * null.
 */
fun List<ScheduleEvent>.getOnAirEvent(): ScheduleEvent? {
    val currentTime = Date().time
    val index = indexOfFirst {
        currentTime >= it.beginDate.time && currentTime < it.endDate.time
    }
    return getOrNull(index)
}

fun ScheduleEvent.getTimeLeftAndProgress(): Pair<String, Int> {
    val currentTime = Date().time
    val endTime = endDate.time
    val startTime = beginDate.time
    val millisUntilFinished = endTime - currentTime
    val duration = endTime - startTime
    val elapsted = currentTime - startTime
    // Splits the remaining time into whole hours, then minutes and seconds of the rest. For
    // example, 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05"; under an hour the hours
    // field is dropped, e.g. "02:05".
    val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
    val minutes = (TimeUnit.MILLISECONDS.toMinutes(
            millisUntilFinished - TimeUnit.HOURS.toMillis(hours))
            )
    val seconds = (TimeUnit.MILLISECONDS.toSeconds(
            millisUntilFinished - TimeUnit.HOURS.toMillis(hours) -
                    TimeUnit.MINUTES.toMillis(minutes)
            ))
    val timeLeftString = if (hours > 0) {
        String.format("%02d:%02d:%02d", hours.toInt(), minutes.toInt(), seconds.toInt())
    } else {
        String.format("%02d:%02d", minutes.toInt(), seconds.toInt())
    }

    // Gives the elapsed share of the event's length, truncated: 30 minutes into a 120-minute event
    // gives 25.
    val progressInPercent = (elapsted.toFloat() / duration.toFloat() * 100).toInt()

    return timeLeftString to progressInPercent
}
