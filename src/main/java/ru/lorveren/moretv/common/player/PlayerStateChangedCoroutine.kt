/*
 * Waits the post-roll timeout, then, only if the player can still play, ends the post-roll state,
 * cancels the helper's controller and shows the next track.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.eventbus.PIPMoveToNextTrackEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay

internal class PlayerStateChangedCoroutine(private val player: VodPlayer<*>, private val helper: VodPlayer<*>.PlaybackHelper) {

    suspend fun execute() {
        delay(PostrollTimeout.POST_ROLL_TIMEOUT)

        if (player.canPlay) {
            player.isPostroll = false
            helper.controller.cancel()
            // In picture-in-picture the next-track call is wrapped in an event emitted on the IO
            // dispatcher; otherwise it runs on the main dispatcher.
            if (player.isInPictureInPictureMode) {
                withContext(Dispatchers.IO) {
                    player.eventBus.emitEvent(PIPMoveToNextTrackEvent { (player.delegate as PlayerSwitchPlay.Delegate).showNextTrack() })
                }
            } else {
                withContext(Dispatchers.Main) {
                    ((player.delegate as PlayerSwitchPlay.Delegate).showNextTrack())
                }
            }
        }
    }
}
