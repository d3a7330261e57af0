/*
 * Loads the schedule events of one channel's tv program, by channel id.
 */
package ru.lorveren.moretv.tvscreen.data.dataSource

import ru.lorveren.moretv.common.models.ScheduleEvent

interface TvProgramScheduleEventsDataSource {
	suspend fun getTvProgramScheduleEvents(channelId: Int): List<ScheduleEvent>
}
