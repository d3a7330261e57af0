/*
 * Loads schedule events; passing haveToUpdate true asks for a fresh load.
 */
package ru.lorveren.moretv.tvscreen.data.dataSource

import ru.lorveren.moretv.common.models.ScheduleEvent

interface ScheduleEventsDataSource {
	suspend fun getScheduleEvents(haveToUpdate: Boolean = false): List<ScheduleEvent>
}
