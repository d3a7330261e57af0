package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps PIP events to picture-in-picture state values.
 */
private class PipStateMapFlow(
    private val upstream: Flow<Any>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream must emit only PIP events, for example via PipEventFilterFlow, or collection
        // fails.
        upstream.collect(PipStateMapCollector<Any>(collector))
    }
}
