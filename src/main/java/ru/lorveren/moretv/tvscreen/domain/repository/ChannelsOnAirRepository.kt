package ru.lorveren.moretv.tvscreen.domain.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.models.ScheduleEvent

interface ChannelsOnAirRepository {

    /**
     * Loads events into channelScheduleEventState; the result is not returned here. Passing true
     * refetches the events instead of reusing the earlier result.
     */
    suspend fun getScheduleEventsState(haveToUpdate: Boolean = false)

    val channelScheduleEventState: StateFlow<List<ScheduleEvent>>
}
