package ru.lorveren.moretv.modules.player.player.vod

import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

/**
 * Back resumes playback; the episode flag is false if any availability step is null.
 */
internal fun presentPaywall(bone: VodFullscreenPlayerBone) {
    bone.present(
        PaywallBone(
            isFullReferrerEpisode = bone.item?.info?.track?.availability?.isAvailable() == true,
            onBuy = { bone.notifyChange() },
            onBack = { bone.play() }
        )
    )
}
