/*
 * Reports a START view event for the "advContentId" key with the current ad time.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import net.dorrara.mediatagsdk.MediatagEvent

internal fun VodOverlay<*, *>.sendAdPlayDorraraEvent() {
    dorraraService.sendEventSafely(
        "advContentId",
        currentAdTime,
        MediatagEvent.ViewTypes.START
    )
}
