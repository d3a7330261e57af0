package ru.lorveren.moretv.tvscreen.domain.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.models.ScheduleEvent

interface ChannelsOnAirRepository {

    /**
     * Loads events into channelScheduleEventState; the result is not returned here.
     */
    suspend fun getScheduleEventsState()

    val channelScheduleEventState: StateFlow<List<ScheduleEvent>>
}
