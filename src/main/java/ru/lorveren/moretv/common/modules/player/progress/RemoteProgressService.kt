/*
 * Implements ProgressService over the tracks, projects and season-tracks repositories. setProgress
 * may send scrobbling, then removes the track's repository entries. getProgress builds a
 * TrackProgress from the stored track, so the stopTime given to setProgress reaches only the
 * scrobbling call.
 */
package ru.lorveren.moretv.common.modules.player.progress

import android.util.Log

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.core_base.MulticastDelegate

class RemoteProgressService(
    private val tracksRepository: TracksRepository,
    private val projectsRepository: ProjectsRepository,
    private val seasonsTracksRepository: SeasonsTracksRepository
) :
    ProgressService,
    KoinComponent {

    /**
     * by inject() resolves lazily, on the first setProgress that reaches the scrobbling step.
     */
    private val scrobblingService: ScrobblingService by inject()

    override val multicast = MulticastDelegate<ProgressService.Listener>()

    override suspend fun setProgress(trackId: Int, stopTime: Double) {
        Log.d("CONTINUE_TAG", "ContinueWatching: setProgress 1 ($stopTime)")
        // getOrNull turns a failed lookup into null, so the call ends quietly.
        val track = tracksRepository.get(trackId).getOrNull() ?: return

        Log.d("CONTINUE_TAG", "ContinueWatching: setProgress 2 cached = ${track.view?.stopTime}")
        // Only NORMAL tracks go further; others send nothing and leave the repositories untouched.
        if (track.viewType != TrackType.NORMAL) return

        val project = projectsRepository.get(track.projectId).getOrNull() ?: return

        // A null config makes the safe-call chain yield null, which fails the == true check and
        // skips sending.
        val scrobbling = scrobblingService.getScrobblingConfig()
        // Matches by enum name; only NORMAL gets here, so this sends only when trackTypes holds
        // the string "NORMAL".
        if (scrobbling?.send?.trackTypes?.contains(track.viewType.name) == true) {
            // A missing seasonId is sent as 0, and stopTime is truncated, so 125.9 goes as 125.
            scrobblingService.sendScrobbling(
                track.hubId,
                project.hubId.toInt(),
                track.seasonId ?: 0,
                stopTime.toInt(),
                track.duration,
            )
        }

        // The season entry is removed only when the track has a season.
        track.seasonId?.let {
            seasonsTracksRepository.remove(it)
        }
        tracksRepository.remove(trackId)
        // Reads the track back after removal and logs its stop time, first directly, then through
        // getProgress.
        val afterRemove = tracksRepository.get(trackId).getOrNull()?.view?.stopTime
        Log.d("CONTINUE_TAG", "ContinueWatching: setProgress 3 afterRemove = $afterRemove")
        val afterRemoveFromProgress = getProgress(trackId)
        Log.d("CONTINUE_TAG", "ContinueWatching: setProgress 3 afterRemoveFromProgress = ${afterRemoveFromProgress?.stopTime}")
    }

    override suspend fun getProgress(trackId: Int): TrackProgress? {
        // Returns null only when the track lookup fails.
        val track = tracksRepository.get(trackId).getOrNull() ?: return null
        Log.d("CONTINUE_TAG", "ContinueWatching: getProgress (${track.view?.stopTime?.toDouble() ?: 0.0})")
        return TrackProgress(
            trackId = trackId,
            trackHubId = track.hubId,
            stopTime = track.view?.stopTime?.toDouble() ?: 0.0,
            totalTime = track.duration.toDouble(),
            projectMeta = TrackProgress.ProjectMeta(trackId, track.title),
            seasonMeta = TrackProgress.SeasonMeta(track.seasonId ?: 0, track.numInSeason ?: 0, "Title"),
            timestamp = DateTime.now().millis
        )
    }

    override suspend fun getCurrentTrack(projectId: Int): Pair<Track, TrackProgress> {
        throw NotImplementedError()
    }
}
