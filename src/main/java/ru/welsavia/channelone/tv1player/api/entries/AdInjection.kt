/*
 * Maps an ad insertion window parsed by Gson, whose times are in seconds, and exposes those times
 * in milliseconds.
 */
package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName

data class AdInjection(
    @SerializedName("begin")
    private val _startTimestamp: Double?,
    @SerializedName("end")
    private val _endTimestamp: Double?,
    @SerializedName("duration")
    private var _duration: Double?
) {

    val startTimestampMs: Long
        get() {
            // A missing value counts as 0. Conversion truncates, so 12.3456 s becomes 12345 ms.
            return (_startTimestamp ?: 0.0).times(1000L).toLong()
        }
    val endTimestampMs: Long
        get() {
            return (_endTimestamp ?: 0.0).times(1000L).toLong()
        }

    val durationMs: Long
        get() = (_duration ?: 0.0).times(1000L).toLong()

    /**
     * The window is half-open: the start time is inside it and the end time is not.
     */
    fun hasTime(timestamp: Long) = timestamp < endTimestampMs && startTimestampMs <= timestamp
}
