/*
 * Callback that calls play on the given player controller each time it is invoked.
 */
package ru.lorveren.moretv.modules.player.player.vod

import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController

internal class PlayControllerErrorAction(private val controller: PlayerController) : () -> Unit {
    override fun invoke() {
        controller.play()
    }
}
