/*
 * Fetches one channel's program from the API on every call, with no caching.
 */
package ru.lorveren.moretv.tvscreen.data.dataSource

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.data.api.TvScreenApi

class TvProgramScheduleEventsDataSourceImpl(
	private val api: TvScreenApi
) : TvProgramScheduleEventsDataSource {

	override suspend fun getTvProgramScheduleEvents(channelId: Int): List<ScheduleEvent> {
		val response = api.getTvProgramScheduleEvents(channelId)
		// Missing data yields an empty list, not an error.
		return response.data.orEmpty()
	}
}
