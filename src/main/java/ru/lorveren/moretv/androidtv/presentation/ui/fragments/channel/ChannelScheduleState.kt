/*
 * Models the channel schedule screen as one of four states: loading, error, pending, or a success
 * carrying its event list.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel

import ru.lorveren.moretv.common.models.ScheduleEvent

sealed class ChannelScheduleState {
    object Loading : ChannelScheduleState()
    object Error : ChannelScheduleState()
    object Pending : ChannelScheduleState()
    data class Success(val list: List<ScheduleEvent>): ChannelScheduleState()
}
