/*
 * An action that shows the player's additional controls and then dismisses the bone.
 */
package ru.lorveren.moretv.androidtv.player.player

import pro.horovodovodo4ka.bones.extensions.dismiss
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController

class ShowControlsAndDismissAction(
    private val controller: PlayerController,
    private val bone: TvVodFullScreenBone
) : () -> Unit {
    override fun invoke() {
        // The controls are shown on the controller before the bone is dismissed.
        controller.showAdditionalControls()
        bone.dismiss()
    }
}
