/*
 * Relays app-wide events through two flows: a one-shot stream for any AppEvent and a holder of the
 * latest cover event.
 */
package ru.lorveren.moretv.common.eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class EventBus {

    /**
     * No replay or buffer, so emit suspends until subscribers collect, and events with no
     * subscriber are dropped.
     */
    private val _events = MutableSharedFlow<AppEvent>()
    val events: SharedFlow<AppEvent> = _events.asSharedFlow()

    /**
     * Starts null; emitting an event equal to the current one is conflated and not re-delivered.
     */
    private val _coverEvents = MutableStateFlow<ProjectCoverEvent?>(null)
    val coverEvents: StateFlow<ProjectCoverEvent?> = _coverEvents.asStateFlow()

    suspend fun emitEvent(event: AppEvent) {
        _events.emit(event)
    }

    suspend fun emitCoverEvent(event: ProjectCoverEvent) {
        _coverEvents.emit(event)
    }
}
