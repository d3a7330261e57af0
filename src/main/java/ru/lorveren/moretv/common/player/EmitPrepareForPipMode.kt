/*
 * Posts a PrepareForPIPModeEvent carrying the source rectangle hint on the player's event bus.
 */
package ru.lorveren.moretv.common.player

import android.graphics.Rect

import ru.lorveren.moretv.common.eventbus.PrepareForPIPModeEvent

private suspend fun emitPrepareForPipMode(player: VodPlayer<*>, sourceRectHint: Rect) {
    player.eventBus.emitEvent(PrepareForPIPModeEvent(sourceRectHint))
}
