/*
 * Wraps an upstream flow so that collectors receive only PIPEnabledStatusEvent values. The filter
 * is applied anew on each collection through PipEnabledStatusFilter.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PipEnabledStatusFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PipEnabledStatusFilter(collector))
    }
}
