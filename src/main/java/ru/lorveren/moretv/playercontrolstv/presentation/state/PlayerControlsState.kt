/*
 * A closed set of five singleton player commands, so a `when` over them can be exhaustive.
 */
package ru.lorveren.moretv.playercontrolstv.presentation.state

sealed class PlayerControlsState {
    object SelectPrevious : PlayerControlsState()
    object SelectNext : PlayerControlsState()
    object PlayPause : PlayerControlsState()
    object SkipBackward : PlayerControlsState()
    object SkipForward : PlayerControlsState()
}
