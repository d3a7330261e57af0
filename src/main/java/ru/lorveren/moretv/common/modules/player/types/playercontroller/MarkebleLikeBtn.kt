/*
 * Overlay capability for like-button state; likePressed is nullable here but PlayerController
 * always passes non-null.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

import ru.lorveren.moretv.common.models.ImpressionsType

interface MarkebleLikeBtn {
    fun markLikeBtn(likePressed: ImpressionsType?, impressionType: ImpressionsType)
}
