/*
 * Reports a HEARTBEAT view event for the fixed "advContentId" key at the current ad time through
 * sendEventSafely.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import net.dorrara.mediatagsdk.MediatagEvent

internal fun VodOverlay<*, *>.sendAdHeartbeatDorraraEvent() {
    dorraraService.sendEventSafely(
        "advContentId",
        currentAdTime,
        MediatagEvent.ViewTypes.HEARTBEAT
    )
}
