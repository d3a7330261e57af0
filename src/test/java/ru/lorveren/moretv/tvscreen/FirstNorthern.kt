package ru.lorveren.moretv.tvscreen

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

/**
 * First Northern's programme as the stub server gives it (stubs/server/data/catalog.json): its titles and minutes, repeated
 * without a break from the epoch.
 */
object FirstNorthern {
    val programme = listOf("Morning Live" to 60, "Evening Quiz" to 45, "Northern Lights Precinct" to 50, "The Last Ferry" to 100, "Wild Coast" to 30)
    private val cycle = programme.sumOf { it.second } * 60L

    /** The first programme to begin on [date] in the device's zone, one beginning at midnight counted: "HH:mm title". */
    fun dayFirst(date: LocalDate): String {
        val midnight = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        var (begin, i) = midnight - midnight % cycle to 0
        while (begin < midnight) begin += programme[i++ % programme.size].second * 60
        return LocalTime.ofInstant(Instant.ofEpochSecond(begin), ZoneId.systemDefault()).toString().take(5) + " " + programme[i % programme.size].first
    }

    /** Runs [job] with the device in a zone whose midnight today began the programme now on air, the zone restored after. */
    fun <T> onAirSinceMidnight(job: () -> T): T {
        val now = System.currentTimeMillis() / 1000
        var (begin, i) = now - now % cycle to 0
        while (begin + programme[i % programme.size].second * 60 <= now) begin += programme[i++ % programme.size].second * 60
        val offset = ZoneOffset.ofTotalSeconds(Math.floorMod(-begin, 86400L).let { if (it > 14 * 3600) it - 86400 else it }.toInt())
        val (zone, joda) = TimeZone.getDefault() to org.joda.time.DateTimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(offset))
        org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forOffsetMillis(offset.totalSeconds * 1000))
        try {
            return job()
        } finally {
            TimeZone.setDefault(zone)
            org.joda.time.DateTimeZone.setDefault(joda)
        }
    }
}
