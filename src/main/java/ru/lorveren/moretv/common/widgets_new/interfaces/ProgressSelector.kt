/*
 * Contract for stepping playback progress up or down, or by a rewind period.
 */
package ru.lorveren.moretv.common.widgets_new.interfaces

interface ProgressSelector {
    fun increaseProgress()
    fun decreaseProgress()
    fun timelineProgress(rewindPeriod: Int)
}
