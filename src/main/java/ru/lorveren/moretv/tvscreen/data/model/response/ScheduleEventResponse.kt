/*
 * Holds a titled list of schedule events received as a response.
 */
package ru.lorveren.moretv.tvscreen.data.model.response

import ru.lorveren.moretv.common.models.ScheduleEvent

data class ScheduleEventResponse(
    val title: String,
    val items: List<ScheduleEvent>
)
