/*
 * Pushes a PlaybackProgress into a progress-bar container. Position, duration and buffered
 * position are doubles; they are scaled by 1000 into milliseconds and set on the time bar. The
 * text view shows the remaining time.
 */
package ru.lorveren.moretv.modules.player.player.extensions

import android.view.ViewGroup
import android.widget.TextView

import com.github.debop.kodatimes.millis

import ru.lorveren.moretv.common.extensions.humanReadableTimeInterval
import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress
import ru.lorveren.moretv.core.R
import ru.lorveren.moretv.modules.player.player.vod.KotlinSeaPlayerTimeBar

fun PlaybackProgress.applyTo(progressBarContainer: ViewGroup) {
    val bar = progressBarContainer.findViewById<KotlinSeaPlayerTimeBar>(R.id.progressBar)
    val remainingTimeText = progressBarContainer.findViewById<TextView>(com.elbenia.mobile.R.id.durationText)
    val position = (playbackPosition * 1_000).toLong()
    bar.setPosition(position)
    val duration = (contentDuration * 1_000).toLong()
    bar.setDuration(duration)
    // Remaining time is duration minus position in milliseconds. For example, 90.0 and 30.5 give
    // 90000 - 30500 = 59500 ms.
    remainingTimeText.text = (
            duration - position
            ).millis().humanReadableTimeInterval()
    // A null buffering position shows as nothing buffered.
    bar.setBufferedPosition((1_000 * (bufferingPosition ?: 0.0)).toLong())
}
