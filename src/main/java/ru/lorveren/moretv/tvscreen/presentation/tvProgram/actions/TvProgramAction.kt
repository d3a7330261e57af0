/*
 * Sealed set of TV program actions: a channel click by id, a day click with its index and date,
 * and a scroll-index update.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions

import org.joda.time.LocalDate

sealed class TvProgramAction {
    data class OnChannelClick(val channelId: Int) : TvProgramAction()
    data class OnDayOfWeekClick(val index: Int, val date: LocalDate) : TvProgramAction()
    data class UpdateScrollIndex(val index: Int) : TvProgramAction()
}
