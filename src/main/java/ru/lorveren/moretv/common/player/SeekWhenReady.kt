/*
 * Waits until ExoPlayer knows the media duration, then restores the saved playback position.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.yield

private suspend fun seekWhenReady(player: VodPlayer<*>) {
    // ExoPlayer reports a negative duration while it is unknown; yield lets other coroutines run
    // between checks.
    while(player.exoPlayer.duration < 0) {
        yield()
    }
    player.seekToSavedPosition()
}
