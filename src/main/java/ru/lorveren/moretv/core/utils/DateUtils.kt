/*
 * Formats second counts as clock-style or Russian text durations, and parses server ISO date
 * strings.
 */
package ru.lorveren.moretv.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.Period

import ru.lorveren.moretv.common.services.networkservice.api.isoFormat

/**
 * 3725 becomes "1:02:05"; under an hour the hours part is dropped, so 125 becomes "02:05".
 */
fun Int.toTimeInterval(): String {
    val period = Period.seconds(this).normalizedStandard()
    return listOfNotNull(
        period.hours.takeIf { it > 0 }?.toString(),
        period.minutes.toString().padStart(2, '0'),
        period.seconds.toString().padStart(2, '0')
    ).joinToString(":")
}

fun Int.toTextTimeInterval(): String {
    val period = Period.seconds(this).normalizedStandard()
    val hour = period.hours.takeIf { it > 0 }?.toString()
    // Seconds are dropped and hours appear only when nonzero: 3725 gives "1 ч 2 мин", 125 gives "2
    // мин".
    return listOfNotNull(hour, if (hour == null) null else "ч", period.minutes.toString(), "мин").joinToString(" ")
}

/**
 * Reads an ISO date in the server's format (the one DateKodable reads); null when absent or unparsable.
 */
fun String?.parseIsoDate(): Date? =
    this?.let { runCatching { SimpleDateFormat(isoFormat, Locale.ENGLISH).parse(it) }.getOrNull() }
