/*
 * Posts a play-status event with isPlay true to the player's event bus.
 */
package ru.lorveren.moretv.common.player

import ru.lorveren.moretv.common.eventbus.PlayerPlayStatusEvent

suspend fun VodPlayer<*>.emitPlayStarted() {
    eventBus.emitEvent(
        PlayerPlayStatusEvent(
            isPlay = true
        )
    )
}
