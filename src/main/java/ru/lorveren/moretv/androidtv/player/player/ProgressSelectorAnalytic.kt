/*
 * Reports seek steps and timeline jumps with the video session id and current playback second.
 */
package ru.lorveren.moretv.androidtv.player.player

interface ProgressSelectorAnalytic {
    fun decreaseProgress(videoSessionId: String, timeCursor: Int)
    fun increaseProgress(videoSessionId: String, timeCursor: Int)
    fun timelineProgress(videoSessionId: String, timeCursor: Int, rewindPeriod: Int)
}
