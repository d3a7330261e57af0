/*
 * Exposes the source flow with only PIPEnabledStatusEvent values passed through, filtering each
 * collection with PipEnabledStatusCollector.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PipEnabledStatusFlow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(PipEnabledStatusCollector(collector))

    }

}
