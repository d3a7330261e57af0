/*
 * Host contract that says whether playback is allowed and hears when a demo period has played.
 */
package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

interface MoreTvSportScreenContext {
    val canPlay: Boolean
    fun demoPeriodWasPlayed()
}
