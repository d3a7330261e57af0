/*
 * Gives every TimeBar scrub callback an empty default, so implementers override only the events
 * they need, such as onScrubStop.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import com.google.android.exoplayer2.ui.TimeBar

interface AbstractScrubberListener : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) = Unit
    override fun onScrubMove(timeBar: TimeBar, position: Long) = Unit
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) = Unit
}
