/*
 * Turns a chosen track into a player item and switches playback to it. When a held subscription
 * meets unavailable normal content, it shows the hold screen instead. The lookup runs in the
 * caller's coroutine context; only the UI step moves to the main dispatcher.
 */
package ru.lorveren.moretv.androidtv.player.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pro.horovodovodo4ka.bones.extensions.dismiss
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.androidtv.extensions.createAndHandleItem
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.hold.SubscriptionHoldBone
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType

class SelectTrackWork(
    private val track: Track,
    private val bone: TvVodFullScreenBone
) {
    suspend fun run() {
        // If the track yields no item, stop without switching or showing anything.
        val vodItem = track.createAndHandleItem(bone) ?: return
        // No active subscription counts as not held.
        val isHold: Boolean = bone.purchaseService.activeSubscription?.isHold ?: false
        // Only unavailable NORMAL tracks count here; for example, an unavailable track of another
        // view type still switches normally.
        val isSvod = !track.availability.isAvailable && track.viewType == TrackType.NORMAL

        withContext(Dispatchers.Main) {
            // A held subscription cannot play unavailable subscription content: show the hold screen instead
            if (isHold && isSvod) {
                bone.present(SubscriptionHoldBone("player") { bone.dismiss() })
            } else {
                bone.delegate.wantSwitchTo(vodItem)
            }
        }
    }
}
