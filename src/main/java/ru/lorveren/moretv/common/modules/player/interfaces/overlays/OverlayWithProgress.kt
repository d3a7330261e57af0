/*
 * Overlay that receives playback progress, which may be null, and reports none by default; its
 * Delegate seeks, skips intervals and signals track end.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

interface OverlayWithProgress {

    fun getPlaybackPosition(): PlaybackProgress? = null
    fun setPlaybackPosition(progress: PlaybackProgress?)


    interface Delegate {
        fun seekTo(position: Double)
        fun skip(interval: Double)
        fun trackIsOverOnWatchNext()
    }
}
