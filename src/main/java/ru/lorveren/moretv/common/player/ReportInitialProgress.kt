package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

/**
 * Reports the duration before any playback position is known.
 */
private fun reportInitialProgress(player: VodPlayer<*>) {
    // Only the duration is given; position and the third field keep their defaults
    player.delegate.onPlaybackPositionChanged(
        PlaybackProgress(
        contentDuration = player.getItemDuration()
    ))
}
