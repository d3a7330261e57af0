/*
 * Loads the current track of a project from the remote API, logs a debug line, and returns the
 * unwrapped payload.
 */
package ru.lorveren.moretv.projectpage.domain

import android.util.Log
import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.domain.model.Track

class TrackRepository(
        private val api: ProjectPageApiInterface
) {
    suspend fun getCurrentTrack(projectId: Int): Track {
        // A null payload throws NullPointerException before anything is logged.
        val track: Track = api.getCurrentTrack(projectId).data!!
        Log.d("TADIUS", "LOAD CURRENT TRACK FROM NETWORK: ")
        return track
    }
}
