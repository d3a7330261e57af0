/*
 * Closed set of stateless singletons naming player control actions, so a when over them needs no
 * else branch.
 */
package ru.lorveren.moretv.player.streaming.presentation.state

sealed class ButtonClickedState {

    object Fit : ButtonClickedState()
    object Fill : ButtonClickedState()
    object FullScreen : ButtonClickedState()
    object MinifyScreen : ButtonClickedState()
    object Play : ButtonClickedState()
    object Pause : ButtonClickedState()
    object Back : ButtonClickedState()


}
