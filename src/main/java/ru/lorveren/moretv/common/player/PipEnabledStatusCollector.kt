/*
 * Wraps a FlowCollector so that only PIPEnabledStatusEvent values reach it, and every other value
 * is silently dropped.
 */
package ru.lorveren.moretv.common.player

import kotlinx.coroutines.flow.FlowCollector

import ru.lorveren.moretv.common.eventbus.PIPEnabledStatusEvent

class PipEnabledStatusCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if(value is PIPEnabledStatusEvent)
            collector.emit(value)
    }

}
