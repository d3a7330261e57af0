/*
 * Bone that creates the card input flow fragment; on success it calls goBack first, then runs the
 * callback if one was given.
 */
package ru.lorveren.moretv.linkingcardtv.ui

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack

internal class CardInputFlowBone(
    private val onCardLinkedSuccessful: (() -> Unit)? = null,
) : Bone() {

    fun finishFlowWithSuccess() {
        goBack()
        onCardLinkedSuccessful?.invoke()
    }

    override val seed = { CardInputFlowFragment() }
}
