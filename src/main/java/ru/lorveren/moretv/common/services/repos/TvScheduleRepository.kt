/*
 * Contract for a channel's TV schedule: the current event list plus listeners told when it is
 * updated.
 */
package ru.lorveren.moretv.common.services.repos

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.core_base.MulticastDelegate

interface TvScheduleRepository {

    interface Listener {
        fun tvScheduleUpdated()
    }

    val listeners: MulticastDelegate<Listener>

    val eventsList: List<ScheduleEvent>

}
