/*
 * Lazily computes the default time zone's UTC offset in hours and the current calendar year, each
 * once on first access, then caches it.
 */
package ru.lorveren.moretv.common.utils

import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object DateTimeUtil {

    val timeZone: Float by lazy {
        val d = DateTime()
        DateTimeZone.getDefault()
            .getOffset(d.millis)
            .toFloat() / (1000 * 60 * 60).toFloat()
    }

    val currentYear by lazy {
        val calendar = Calendar.getInstance()
        calendar.get(Calendar.YEAR)
    }
}
