/*
 * Loads one channel's program into a shared, observable event state.
 */
package ru.lorveren.moretv.tvscreen.domain.repository

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.models.ScheduleEvent

interface TvProgramRepository {

    /**
     * Returns Unit; callers read results from the state below.
     */
    suspend fun getTvProgramForChannel(
        channelId:Int
    )

    val tvProgramScheduleEventState: StateFlow<List<ScheduleEvent>>
}
