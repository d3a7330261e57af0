/*
 * Blocks and unblocks an overlay, and unblocking can mark an ad-finished event.
 */
package ru.lorveren.moretv.common.modules.player.interfaces.overlays

interface BlockableOverlay {
    fun blockOverlay()
    fun unblockOverlay(isAdFinishedEvent: Boolean = false)
}
