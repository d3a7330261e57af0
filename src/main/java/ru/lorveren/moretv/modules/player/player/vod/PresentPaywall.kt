package ru.lorveren.moretv.modules.player.player.vod

import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

/**
 * Back resumes playback; a purchase tells the bone's listeners.
 */
internal fun presentPaywall(bone: VodFullscreenPlayerBone) {
    bone.present(
        PaywallBone(
            successAction = { bone.notifyChange() },
            closeAction = { bone.play() }
        )
    )
}
