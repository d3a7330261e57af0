/*
 * Passes the error-button flag straight to the overlay's own update.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

internal fun BaseTvOverlay<*, *>.refreshErrorButton(state: Boolean) {
        updateErrorButton(state)
    }
