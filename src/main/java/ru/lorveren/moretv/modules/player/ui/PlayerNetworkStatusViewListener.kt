/*
 * Callback used by a network-status view to ask its host to show or hide it.
 */
package ru.lorveren.moretv.modules.player.ui

interface PlayerNetworkStatusViewListener {
    fun changeNetworkStatusViewState(isVisible: Boolean)
}
