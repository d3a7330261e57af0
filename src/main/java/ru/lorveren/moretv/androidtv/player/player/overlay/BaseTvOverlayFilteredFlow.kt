/*
 * Wraps an upstream Boolean flow so each collection sees only its true values.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BaseTvOverlayFilteredFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call wraps the downstream collector anew.
        upstream.collect(BaseTvOverlayFilterCollector(collector))
    }
}
