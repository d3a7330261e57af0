/*
 * Players that skip by an interval, seek to a position and refresh progress, reporting
 * PlaybackProgress to their Delegate.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.players

import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

interface PlayerWithProgress {
    interface Delegate {
        fun onPlaybackPositionChanged(progress: PlaybackProgress)
        /**
         * Returns null by default, so delegates need not implement it.
         */
        fun getPlaybackPosition(): PlaybackProgress? = null
    }

    fun skip(interval: Double)
    fun seekTo(position: Double, interactive: Interactive)
    fun invalidateProgress()
}
