/*
 * Overlay capability that receives PlayerController's favorite state for the active composition's
 * overlay.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

interface MarkebleFavoriteBtn {
    fun markFavoriteBtn(inFavorites: Boolean)
}
