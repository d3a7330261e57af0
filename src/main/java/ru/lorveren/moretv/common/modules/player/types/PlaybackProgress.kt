/*
 * Holds raw seconds and exposes them lazily as periods rounded to milliseconds.
 */
package ru.lorveren.moretv.common.modules.player.types

import com.github.debop.kodatimes.KodaTimex
import org.joda.time.Period
import kotlin.math.roundToLong

data class PlaybackProgress(val playbackPosition: Double = 0.0, val contentDuration: Double = 0.0, val bufferingPosition: Double? = null)
{
    val position : Period by lazy {
        KodaTimex.millis((playbackPosition * 1000).roundToLong())
    }

    val duration: Period by lazy {
        KodaTimex.millis((contentDuration * 1000).roundToLong())
    }

    val buffer: Period by lazy {
        // A missing buffer position counts as zero.
        bufferingPosition?.let { KodaTimex.millis((it * 1000).roundToLong()) } ?: KodaTimex.seconds(0)
    }

    val remainingTime: Period by lazy {
        val remaining = duration.minus(position)
        // Clamped at zero. Position 130 s with duration 120 s gives 0, not -10000 ms.
        if (remaining.millis < 0) KodaTimex.millis(0) else remaining
    }

    val analyticTimeCursor: Int by lazy {
        // Truncates to whole seconds, so 12.7 s gives 12.
        position.toStandardSeconds().seconds
    }
}
