package ru.lorveren.moretv.modules.player.player.vod.sea

import ru.lorveren.moretv.common.modules.player.types.OverlayActiveness
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController

/**
 * Shows the auto-switch countdown at its starting count: the controls hide and the caption with
 * the seconds left goes into the overlay's state, as each later tick of CountDownTimerTask does.
 */
internal fun showAutoSwitchCountdown(
    currentTimeSec: Int,
    vodOverlay: VodOverlay<*, *>,
    autoSwitchController: AutoSwitchController
) {
    vodOverlay.activeness = OverlayActiveness.Inactive
    vodOverlay.viewModel = vodOverlay.viewModel.copy(
        autoSwitchState = autoSwitchController.caption to currentTimeSec
    )
}
