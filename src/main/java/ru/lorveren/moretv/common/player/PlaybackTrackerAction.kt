/*
 * Progress callback that forwards each playback position to the helper's controller, skipping it
 * while suppressAds is set.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.modules.player.types.PlaybackProgress

internal class PlaybackTrackerAction(
    private val helper: VodPlayer<*>.PlaybackHelper
) : (PlaybackProgress) -> Unit {
    override fun invoke(it: PlaybackProgress) {
        if(!helper.suppressAds)
            helper.controller.playerPlayed(it.playbackPosition)
    }
}
