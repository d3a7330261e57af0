/*
 * Lets the schedule overlay tell its host when left or right is pressed.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.channel.views

interface ScheduleOverlayCallback {
    fun focusLost()
}
