/*
 * Single-method contract an overlay implements to react to an error response.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

interface ErrorResponseOverplay {
    fun errorResponse()
}
