/*
 * Follows the same steps as the next-item flow, but for the item before the current one. The
 * player switches to it unless the active subscription is on hold and that track is unavailable
 * with the NORMAL view type, which presents the subscription-hold screen.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.utils.NullCoercion
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

internal suspend fun VodFullscreenPlayerBone.selectPrevious(coercion: NullCoercion) {
    val previous = with(coercion) { item.check().previous.check().obtain().check() }

    val isUserHold = purchaseService.activeSubscription?.isHold ?: false
    // A track whose view type is not NORMAL never counts as expired here, whatever its
    // availability.
    val isTrackExpired = !previous.info.track.availability.isAvailable &&
            previous.info.track.viewType == TrackType.NORMAL

    withContext(Dispatchers.Main) {
        if (isUserHold && isTrackExpired) {
            present(SubscriptionHoldBone("player") { dismiss() })
        } else {
            delegate.wantSwitchTo(previous)
        }
    }
}
