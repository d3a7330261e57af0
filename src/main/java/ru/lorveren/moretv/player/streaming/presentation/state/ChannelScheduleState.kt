/*
 * Loading states for a channel's schedule: only Success carries data, a ScheduleEvent list, while
 * Pending, Loading and Error are singletons.
 */
package ru.lorveren.moretv.player.streaming.presentation.state

import ru.lorveren.moretv.common.models.ScheduleEvent

sealed class ChannelScheduleState {
    object Pending : ChannelScheduleState()
    object Loading : ChannelScheduleState()
    object Error : ChannelScheduleState()
    data class Success(val list: List<ScheduleEvent>) : ChannelScheduleState()
}
