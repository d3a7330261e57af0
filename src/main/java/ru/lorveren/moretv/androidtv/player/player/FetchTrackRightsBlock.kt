/*
 * Reads a track's rights, publishes the resulting SVOD promo flag through the bone's state flow,
 * and then sends the Dorrara play event. Any exception is logged and goes no further than this
 * method.
 */
package ru.lorveren.moretv.androidtv.player.player

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.showSvodPromo
import ru.lorveren.moretv.common.modules.requests.TrackInfoRequest

class FetchTrackRightsBlock(
    private val track: Track,
    private val bone: TvVodFullScreenBone
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val request = TrackInfoRequest()
            // The hubId is converted to Int before it is sent, so the request gets a number rather
            // than the track's own hubId type.
            val params = mapOf<String, Any>(
                "id" to track.id,
                "hubId" to track.hubId.toInt()
            )
            // A failed read returns early, so no promo state is emitted and no Dorrara event is
            // sent.
            val response = request.read(parameters = params).getOrNull() ?: return
            // The promo state is emitted before the event is sent, so the event is sent only after
            // that emit completes.
            bone._showSvodPromoState.emit(response.showSvodPromo())
            bone.sendPlayDorraraEvent()
        } catch (e: Exception) {
            Log.e("VodFull", "fetchTrackRights error", e)
        }
    }
}
