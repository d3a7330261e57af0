/*
 * Broadcasts AppEvent values to every collector that is subscribed to events at the moment of
 * sending.
 */
package ru.lorveren.moretv.core.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus {
    /**
     * This flow has no replay and no buffer. An event sent while nobody collects is lost, and
     * sendEvent suspends until every subscriber has taken the event.
     */
    private val _events = MutableSharedFlow<AppEvent>()
    val events: SharedFlow<AppEvent> = _events.asSharedFlow()

    suspend fun sendEvent(event: AppEvent) {
        _events.emit(event)
    }
}
