/*
 * An action that shows the player's additional controls and then resumes playback on the same
 * controller.
 */
package ru.lorveren.moretv.androidtv.player.player

import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController

class ShowControlsAndPlayAction(
    private val controller: PlayerController
) : () -> Unit {
    override fun invoke() {
        controller.showAdditionalControls()
        controller.play()
    }
}
