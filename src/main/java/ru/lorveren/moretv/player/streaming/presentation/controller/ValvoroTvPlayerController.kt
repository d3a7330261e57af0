/*
 * Contract for a player that is attached to a container with an overlay, drives playback and
 * scaling, and publishes program and click events as flows.
 */
package ru.lorveren.moretv.player.streaming.presentation.controller

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.player.streaming.presentation.state.ButtonClickedState
import ru.lorveren.moretv.player.streaming.presentation.view.PlayerChannelOverlayView

interface ValvoroTvPlayerController {

    fun destroy()

    val newProgramStartedState: StateFlow<Boolean>
    val buttonClickedState: StateFlow<ButtonClickedState?>

    /**
     * configUrl has no default, so it must be passed even when hasToUpdateFragment keeps its
     * default false.
     */
    fun preparePlayer(
        container: ViewGroup,
        overlayView: PlayerChannelOverlayView,
        hasToUpdateFragment: Boolean = false,
        configUrl: String?,
    )

    var configUrl: String?

    fun resume()

    fun pause()

    fun stop()

    var isPlayerHasToBeStopped: Boolean

    fun setFillType(type: FillType)
}
