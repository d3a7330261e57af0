/*
 * Suspend contract for saving and reading a track's progress and for fetching a project's current
 * track with its progress. It also holds a multicast of listeners told when a track's progress
 * changes.
 */
package ru.lorveren.moretv.common.modules.player.progress

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.core_base.MulticastDelegate

interface ProgressService {

    val multicast: MulticastDelegate<Listener>

    suspend fun setProgress(trackId: Int, stopTime: Double)
    suspend fun getProgress(trackId: Int): TrackProgress?
    suspend fun getCurrentTrack(projectId: Int): Pair<Track, TrackProgress>

    @Deprecated("Сервис не должен уведомлять никого, он сам является простым исполнителем.")
    interface Listener {
        fun progressChanged(track: Track, trackProgress: TrackProgress)
    }
}
