package ru.lorveren.moretv.modules.player.player.vod

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent

// Passes only PIPEnabledStatusEvent values on to the downstream collector.
class PipEnabledStatusFilter(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * Other values, null included, fail the type check and are dropped without reaching the
     * collector.
     */
    override suspend fun emit(value: Any?) {
        if (value is PIPEnabledStatusEvent) {
            collector.emit(value)
        }
    }
}
