/*
 * Declares one callback that hands a ScheduleEvent to an implementation.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir

import ru.lorveren.moretv.common.models.ScheduleEvent

interface OnAirScreenPlaybackController {
    fun handleScheduleEvent(item: ScheduleEvent)
}
