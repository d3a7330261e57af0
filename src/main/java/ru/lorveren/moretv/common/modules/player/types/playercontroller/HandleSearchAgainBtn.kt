/*
 * Overlay capability; PlayerController passes its search-again visibility flag to each new
 * composition.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

interface HandleSearchAgainBtn {
    fun enableSearchAgain(isSearchAgain: Boolean)
}
