/*
 * Keeps schedule events in memory, calling the API only on first use or a forced refresh.
 */
package ru.lorveren.moretv.tvscreen.data.dataSource

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.tvscreen.data.api.TvScreenApi

class ScheduleEventsDataSourceImpl(
	private val api: TvScreenApi,
) : ScheduleEventsDataSource {

	private var cache: List<ScheduleEvent>? = null

	override suspend fun getScheduleEvents(haveToUpdate: Boolean): List<ScheduleEvent> =
		coroutineScope {
			if (cache == null || haveToUpdate) {
				val aSys = async {
					val response = api.getScheduleEvents()
					response.data?.items
				}
				// Missing data or items leave cache null, so later calls fetch again.
				cache = aSys.await()
			}
			// Throws when the response carried no items.
			cache ?: throw Exception("Schedule events is null")
		}
}
