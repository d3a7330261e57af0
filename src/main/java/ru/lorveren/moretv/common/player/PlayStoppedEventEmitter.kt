/*
 * Posts a play-status event with isPlay false to the player's event bus.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.eventbus.PlayerPlayStatusEvent

suspend fun VodPlayer<*>.emitPlayStopped() {
    eventBus.emitEvent(
        PlayerPlayStatusEvent(
            isPlay = false
        )
    )
}
