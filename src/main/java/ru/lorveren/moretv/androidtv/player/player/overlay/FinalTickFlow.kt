/*
 * Adds an operator that lets only FinalTick states through. Collecting the wrapper collects
 * upstream through FinalTickFlowCollector, which does the filtering, so nothing runs until
 * downstream collects.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.playercontrolstv.presentation.state.DpadLongPressState

internal fun Flow<DpadLongPressState>.onFinallyTick(): Flow<DpadLongPressState> =
    FinalTickFlow(this)

private class FinalTickFlow(
    private val upstream: Flow<DpadLongPressState>
) : Flow<DpadLongPressState> {
    override suspend fun collect(collector: FlowCollector<DpadLongPressState>) {
        upstream.collect(FinalTickFlowCollector(collector))
    }
}
