/*
 * Contract for TV player-control state: read-only StateFlows that callers collect, update methods
 * that push new values into them, and helpers to show or hide overlay views and to examine key
 * events.
 */
package ru.lorveren.moretv.playercontrolstv.presentation

import android.view.KeyEvent
import android.view.View

import kotlinx.coroutines.flow.StateFlow

import ru.lorveren.moretv.playercontrolstv.presentation.state.DpadLongPressState
import ru.lorveren.moretv.playercontrolstv.presentation.state.PlayerControlsState

interface PlayerControlsHelper {
    val controlsVisibleState: StateFlow<Boolean>
    /**
     * Null stands for no current controls state, and updatePlayerControlState accepts null as
     * well.
     */
    val playerControlsState: StateFlow<PlayerControlsState?>
    val controlByDpadState: StateFlow<Boolean>
    /**
     * Neither this flow nor longPressedTimesState has an update method here, so only the
     * implementing class can change them.
     */
    val dpadLongPressState: StateFlow<DpadLongPressState>
    val dpadSeekPositionState: StateFlow<Double>
    val skipAnimationEndedState: StateFlow<Boolean>
    val longPressedTimesState: StateFlow<Int>

    fun updateControlsVisible(isVisible: Boolean)
    fun updatePlayerControlState(playerControlsState: PlayerControlsState?)
    fun updateDpadSeekPositionState(position: Double)
    fun updatePlayPauseState(isPlay: Boolean)
    fun updateControlByDpadState(isControlByDpad: Boolean)
    fun updateSkipAnimationEndedState(isEnded: Boolean)
    fun updateTrackInfo(projectId: Int, trackId: Int)
    fun changeOverlayVisibility(views: List<View>, isVisible: Boolean)
    fun checkKeyEvent(event: KeyEvent): Boolean
}
