/*
 * Callback that switches the player to a fixed next item. If the subscription is on hold and the
 * item needs one, it presents the hold screen instead, and that screen's callback calls dismiss on
 * the player bone. Both flags are fixed at construction, not read at call time.
 */
package ru.lorveren.moretv.androidtv.player.player

import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.common.modules.player.VodItem

class SelectNextSwitch(
    private val isHold: Boolean,
    private val isSvod: Boolean,
    private val bone: TvVodFullScreenBone,
    private val next: VodItem
) : () -> Unit {
    override fun invoke() {
        if (isHold && isSvod) {
            bone.present(SubscriptionHoldBone("player") { bone.dismiss() })
        } else {
            bone.delegate.wantSwitchTo(next)
        }
    }
}
