@file:JvmName("TvScheduleRepositoryImplKt")

package ru.lorveren.moretv.common.services.repos

import kotlinx.coroutines.yield
import ru.lorveren.moretv.common.models.ScheduleEvent

// Suspends until the schedule has been loaded, then returns it
suspend fun TvScheduleRepository.getLazyEventsList() : List<ScheduleEvent> {
    // Yielding instead of blocking lets other coroutines run. An empty schedule keeps this
    // suspended.
    while (eventsList.isEmpty())
        yield()
    return eventsList
}
