/*
 * Single-method contract an overlay implements for a repeat-search action.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

interface SearchAgainOverlay {
    fun searchAgain()
}
