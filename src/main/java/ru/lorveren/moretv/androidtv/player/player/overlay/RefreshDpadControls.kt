/*
 * Passes a player-controls state unchanged to the overlay's D-pad controls update.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import ru.lorveren.moretv.playercontrolstv.presentation.state.PlayerControlsState

internal fun BaseTvOverlay<*, *>.refreshDpadControls(state: PlayerControlsState) {
        updateDpadControlsState(state)
    }
