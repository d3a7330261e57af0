/*
 * Singleton states that tell an ordinary long-press tick apart from the final one.
 */
package ru.lorveren.moretv.playercontrolstv.presentation.state

sealed class DpadLongPressState {
    object FinalTick : DpadLongPressState()
    object Tick : DpadLongPressState()
}
