/*
 * Navigation node that seeds a CatchForwardFragment as its content and turns its
 * FullscreenController on when adopted into the hierarchy and off when orphaned.
 */
package ru.lorveren.moretv.navigation

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.modules.player.player.tools.FullscreenController

class CatchForwardBone : Phalanx() {
    override val seed: () -> CatchForwardFragment = { CatchForwardFragment() }
    override fun onAdopted() {
        super.onAdopted()
        fullscreenController.enable()
    }

    override fun onOrphaned() {
        super.onOrphaned()
        fullscreenController.disable()
    }

    val fullscreenController = FullscreenController()

}
