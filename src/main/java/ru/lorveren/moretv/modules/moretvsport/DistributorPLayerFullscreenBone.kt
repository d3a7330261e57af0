/*
 * Holds the player controller for fullscreen playback, and its seed builds a new
 * DistributorPlayerFullscreenFragment on each call.
 */
package ru.lorveren.moretv.modules.moretvsport

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController

class DistributorPLayerFullscreenBone(val playerController: PlayerController) : Phalanx() {
    override val seed: () -> DistributorPlayerFullscreenFragment = { DistributorPlayerFullscreenFragment() }
}
