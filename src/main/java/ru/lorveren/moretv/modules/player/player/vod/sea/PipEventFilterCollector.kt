package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent

/**
 * Collector that filters events, passing only PIP-related ones downstream.
 */
class PipEventFilterCollector<T>(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Every other value is dropped without error, so downstream receives only
        // PIPEnabledStatusEvent instances.
        if (value is PIPEnabledStatusEvent) {
            collector.emit(value)
        }
    }
}
