/*
 * Timer task whose every run sends an ad heartbeat event through the given ad overlay.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import java.util.TimerTask

private class AdDorraraTimerTask(private val adOverlay: VodOverlay<*, *>.AdOverlayCustom) :
    TimerTask() {
    override fun run() {
        adOverlay.sendAdHeartbeatDorraraEvent()
    }
}
