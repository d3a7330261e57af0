/*
 * Lets a host say whether playback is allowed and supply an optional player controller.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController

interface DistributorPlayerContext {
    val canPlay: Boolean
    val playerController: PlayerController?
}
