/*
 * An action that updates the like button for the given impression type. It uses the bone's
 * likePressed value at the moment it runs.
 */
package ru.lorveren.moretv.androidtv.player.player

import ru.lorveren.moretv.common.models.ImpressionsType

class MarkLikeAction(
    private val bone: TvVodFullScreenBone,
    private val impressionType: ImpressionsType
) : () -> Unit {
    override fun invoke() {
        bone.controller.markLikeBtn(bone.likePressed, impressionType)
    }
}
