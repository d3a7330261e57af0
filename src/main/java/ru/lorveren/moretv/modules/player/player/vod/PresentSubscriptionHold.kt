/*
 * Presents a subscription hold screen tagged "player" over the bone, with a callback that resumes
 * playback.
 */
package ru.lorveren.moretv.modules.player.player.vod

import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

internal fun presentSubscriptionHold(bone: VodFullscreenPlayerBone) {
    bone.present(
        SubscriptionHoldBone(
            "player",
            { bone.play() }
        )
    )
}
