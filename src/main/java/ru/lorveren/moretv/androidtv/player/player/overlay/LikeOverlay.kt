/*
 * Contract for sending the pressed ImpressionsType from an overlay.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import ru.lorveren.moretv.common.models.ImpressionsType

interface LikeOverlay {
    fun sendLike(pressedLike: ImpressionsType)
}
