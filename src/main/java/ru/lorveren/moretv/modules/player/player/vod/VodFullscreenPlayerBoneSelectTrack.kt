/*
 * Switches the fullscreen VOD player to a track the caller picks, using the same subscription-hold
 * check as the next and previous flows.
 */
package ru.lorveren.moretv.modules.player.player.vod

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core.extensions.createAndHandleItem
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldBone

internal suspend fun VodFullscreenPlayerBone.selectTrack(track: Track) {
    // When createAndHandleItem returns null for this track, nothing is presented and no switch is
    // requested.
    track.createAndHandleItem(this)?.let { trackItem ->
        val isUserHold = purchaseService.activeSubscription?.isHold ?: false
        val isTrackExpired = !trackItem.info.track.availability.isAvailable &&
                trackItem.info.track.viewType == TrackType.NORMAL
        // Only the UI step runs on the main dispatcher: presenting the hold screen or asking the
        // delegate to switch.
        withContext(Dispatchers.Main) {
            if (isUserHold && isTrackExpired) {
                present(SubscriptionHoldBone("player") { dismiss() })
            } else {
                delegate.wantSwitchTo(trackItem)
            }
        }
    }
}
