/*
 * Screen base whose closeScreen runs the optional close callback first, then navigates back.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

abstract class BaseSubscriptionHoldBone(
    var closeCallback: (() -> Unit)?
) : Phalanx() {

    fun closeScreen() {
        closeCallback?.invoke()
        goBack()
    }
}
