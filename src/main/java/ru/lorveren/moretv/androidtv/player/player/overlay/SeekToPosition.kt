/*
 * Seeks the player to the given position through the overlay's delegate.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress

fun BaseTvOverlay<*, *>.seekPositionTask(position: Double) {
    (delegate as OverlayWithProgress.Delegate).seekTo(position)
}
