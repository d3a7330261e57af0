/*
 * Forwards a DpadLongPressState to the wrapped collector only when it is FinalTick, and silently
 * drops every other state, so downstream receives only final ticks.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.playercontrolstv.presentation.state.DpadLongPressState

internal class FinalTickFlowCollector(
    private val collector: FlowCollector<DpadLongPressState>
) : FlowCollector<DpadLongPressState> {
    override suspend fun emit(value: DpadLongPressState) {
        when (value) {
            is DpadLongPressState.FinalTick -> collector.emit(value)
            else -> {}
        }
    }
}
