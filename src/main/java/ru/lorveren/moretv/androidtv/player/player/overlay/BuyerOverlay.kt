/*
 * Single-method contract an overlay implements to handle a buy action.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

interface BuyerOverlay {
    fun buyItem()
}
