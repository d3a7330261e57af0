/*
 * Seeks the player to the position held in the D-pad seek state.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import ru.lorveren.moretv.common.modules.player.interfaces.overlays.OverlayWithProgress

fun BaseTvOverlay<*, *>.seekDpadTask() {
    (delegate as OverlayWithProgress.Delegate).seekTo(playerControlsHelper.dpadSeekPositionState.value.toDouble())
}
