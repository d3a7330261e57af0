/*
 * Posts an EnterToPIPModeEvent on the overlay's event bus, suspending while it emits.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import ru.lorveren.moretv.common.eventbus.EnterToPIPModeEvent

internal suspend fun VodOverlay<*, *>.emitEnterToPipModeEvent() {
    eventBus.emitEvent(EnterToPIPModeEvent())
}
