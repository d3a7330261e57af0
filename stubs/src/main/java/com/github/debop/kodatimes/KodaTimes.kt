// Stand-in for koda-time (Kotlin helpers over Joda-Time), written from this project's callers:
// periods and durations from numbers, Date/String to DateTime, UTC and start of day.
package com.github.debop.kodatimes

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Period
import java.util.Date

object KodaTimex {
    fun millis(millis: Long): Period = millis.millis()
    val Int.millis: Period get() = Period.millis(this)
val Int.seconds: Period get() = Period.seconds(this)

@JvmName("secondsOf")
fun seconds(seconds: Int): Period = Period.seconds(seconds)
@JvmName("minutesOf")
fun minutes(minutes: Int): Period = Period.minutes(minutes)
    fun hours(hours: Int): Period = Period.hours(hours)
}

/** The whole count in the millis field while it fits an Int, else split into standard time fields. */
fun Long.millis(): Period = if (this in Int.MIN_VALUE..Int.MAX_VALUE) Period.millis(toInt()) else Period(this)
fun Int.millis(): Period = Period.millis(this)
fun Int.seconds(): Period = Period.seconds(this)
fun Int.minutes(): Period = Period.minutes(this)
fun Int.hours(): Period = Period.hours(this)

val Int.millis: Period get() = Period.millis(this)
val Int.seconds: Period get() = Period.seconds(this)

@JvmName("secondsOf")
fun seconds(seconds: Int): Period = Period.seconds(seconds)
@JvmName("minutesOf")
fun minutes(minutes: Int): Period = Period.minutes(minutes)

fun milliDuration(millis: Long): Duration = Duration.millis(millis)
fun secondDuration(seconds: Long): Duration = Duration.standardSeconds(seconds)

/** Length of a period of time fields (days and longer taken as standard lengths). */
val Period.duration: Duration get() = toStandardDuration()

fun Date.toDateTime(): DateTime = DateTime(this)

/** Parses ISO-8601 text; null when it is not a date. */
fun String.toDateTime(): DateTime? = runCatching { DateTime.parse(this) }.getOrNull()

fun DateTime.asUtc(): DateTime = withZone(DateTimeZone.UTC)
fun DateTime.startOfDay(): DateTime = withTimeAtStartOfDay()
