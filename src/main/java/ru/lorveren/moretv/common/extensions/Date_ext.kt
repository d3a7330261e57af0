/*
 * Joda DateTime helpers producing Russian month names and 24-hour times.
 */
package ru.lorveren.moretv.common.extensions

import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Keeps the default zone of DateTime() but takes its instant from millis().
 */
fun Date.toDateTimeSupport(): DateTime {
    return DateTime().withMillis(millis())
}

fun DateTime.getMonthAsText(): String {
    return "$dayOfMonth ${getMonthOfTheYearAsText()}"
}

fun DateTime.getTimeOfDayAsText(): String {
    // For example, 2:05 PM gives 14:05.
    return this.toString(DateTimeFormat.forPattern("HH:mm"))
}

fun DateTime.getMonthOfTheYearAsText(): String {
    return monthOfYear().getAsText(Locale("RU", "ru"))
}
