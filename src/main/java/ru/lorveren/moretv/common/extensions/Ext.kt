/*
 * Formats a Joda Period as a clock-style string and converts a Date to epoch milliseconds.
 */
package ru.lorveren.moretv.common.extensions

import java.util.Calendar
import java.util.Date
import org.joda.time.Period

fun Period.humanReadableTimeInterval(): String {
    val p = normalizedStandard()
    // Hours appear only when positive and are unpadded, while minutes and seconds are zero-padded:
    // 3725 seconds gives 1:02:05 and 90 seconds gives 01:30.
    return listOfNotNull(
        p.hours.takeIf { p.hours > 0 },
        p.minutes.toString().padStart(2, '0'),
        p.seconds.toString().padStart(2, '0')
    ).joinToString(":")
}

fun Date.millis(): Long {
    val c = Calendar.getInstance()
    c.time = this
    return c.timeInMillis
}
