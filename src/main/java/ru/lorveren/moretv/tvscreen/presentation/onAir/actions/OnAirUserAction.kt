/*
 * Defines the two user actions from the on-air screen, each carrying an integer id.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.actions

sealed class OnAirUserAction {
    data class OnChannelClick(val id: Int): OnAirUserAction()
    data class OnGenreClick(val id: Int): OnAirUserAction()
}
