/*
 * Loads a track's rights, pushes them into the bone's rights state and then sends the play event.
 * Any exception is only logged.
 */
package ru.lorveren.moretv.modules.player.player.vod

import android.util.Log
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.requests.TrackInfoRequest

internal suspend fun fetchTrackRightsJob(track: Track, bone: VodFullscreenPlayerBone) {
    try {
        val request = TrackInfoRequest()
        // hubId is passed as null when the track's hubId string is not an integer.
        val fetchedTrackRights = request.read(parameters = mapOf("id" to track.id, "hubId" to track.hubId.toIntOrNull()))
        // The Dorrara event follows any successful fetch, even when tryEmit returns false.
        fetchedTrackRights.getOrNull()?.let(bone._trackRightsState::tryEmit)?.also { bone.sendPlayDorraraEvent() }
    } catch (ex: Exception) {
        Log.e("VodFull", "fetchTrackRights error", ex)
    }
}
