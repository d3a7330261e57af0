/*
 * Turns each upstream event into its picture-in-picture flag and forwards that Boolean to the
 * wrapped collector.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent

/**
 * Collector that maps PIP events to boolean values.
 */
class PipStateMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws for any other event type, so upstream must deliver only
        // PIPEnabledStatusEvent values.
        collector.emit((value as PIPEnabledStatusEvent).isInPictureInPictureMode)
    }
}
