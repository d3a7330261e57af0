/*
 * Moves the fullscreen VOD player to the item after the current one. If the user's active
 * subscription is on hold and that item's track is unavailable with the NORMAL view type, it
 * presents a subscription-hold screen instead.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.utils.NullCoercion
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

internal suspend fun VodFullscreenPlayerBone.selectNext(coercion: NullCoercion) {
    val next = with(coercion) { item.check().next.check().obtain().check() }

    // A missing active subscription counts as not on hold, so the switch goes ahead.
    val isUserHold = purchaseService.activeSubscription?.isHold ?: false
    val isTrackExpired = !next.info.track.availability.isAvailable &&
            next.info.track.viewType == TrackType.NORMAL

    withContext(Dispatchers.Main) {
        if (isUserHold && isTrackExpired) {
            present(SubscriptionHoldBone("player") { dismiss() })
        } else {
            delegate.wantSwitchTo(next)
        }
    }
}
