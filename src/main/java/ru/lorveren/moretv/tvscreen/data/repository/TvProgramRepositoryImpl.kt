/*
 * Holds the schedule of one channel at a time in a state flow. Each call replaces the whole list,
 * so observers see only the most recently loaded channel.
 */
package ru.lorveren.moretv.tvscreen.data.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.data.dataSource.TvProgramScheduleEventsDataSource
import ru.lorveren.moretv.tvscreen.domain.repository.TvProgramRepository

internal class TvProgramRepositoryImpl(
    private val tvProgramScheduleEventsDataSource: TvProgramScheduleEventsDataSource,
) : TvProgramRepository {

    private val _tvProgramScheduleEventState = MutableStateFlow<List<ScheduleEvent>>(emptyList())
    override val tvProgramScheduleEventState: StateFlow<List<ScheduleEvent>> =
        _tvProgramScheduleEventState.asStateFlow()

    /**
     * An exception from the data source reaches the caller and leaves the previous list unchanged.
     */
    override suspend fun getTvProgramForChannel(channelId: Int) {
        _tvProgramScheduleEventState.value =
            tvProgramScheduleEventsDataSource.getTvProgramScheduleEvents(channelId)
    }
}
