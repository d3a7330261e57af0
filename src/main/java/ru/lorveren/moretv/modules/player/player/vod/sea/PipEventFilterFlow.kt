package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that passes only PIP-related events from the upstream flow.
 */
private class PipEventFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect starts its own upstream collection wrapped in the filter; nothing is
        // shared.
        upstream.collect(PipEventFilterCollector<Any>(collector))
    }
}
