/*
 * Declares the overlay's actions: switching channels, play, pause and opening the schedule.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views

interface PlayerOverlayCallback {
    fun nextChannel()
    fun previousChannel()
    fun onClickPlay()
    fun onClickPause()
    fun onClickSchedule()
}
