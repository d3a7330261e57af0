/*
 * Posts a PIP next-track event whose callback asks the player's delegate to show the next track.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.eventbus.PIPMoveToNextTrackEvent
import ru.lorveren.moretv.common.modules.player.interfaces.players.PlayerSwitchPlay

private suspend fun emitPipMoveToNextTrack(player: VodPlayer<*>) {
    // The delegate cast runs only when the callback is invoked, not when the event is emitted.
    player.eventBus.emitEvent(PIPMoveToNextTrackEvent {
        (player.delegate as PlayerSwitchPlay.Delegate).showNextTrack()
    })
}
