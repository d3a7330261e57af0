/*
 * Two-value closed set for play or pause, both stateless singletons.
 */
package ru.lorveren.moretv.player.streaming.presentation.state

sealed class ValvoroTvPlayerState {
    object Play : ValvoroTvPlayerState()
    object Pause : ValvoroTvPlayerState()
}
