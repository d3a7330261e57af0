/*
 * Single-method contract an overlay implements for an add-to-favorites action.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

interface FavoriteOverlay {
    fun addToFavorites()
}
