/*
 * Overlay capability that PlayerController's hidePurchaseBtn forwards to when the active overlay
 * implements it.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

interface HideblePurchaseBtn {
    fun hidePurchaseBtn()
}
