/*
 * Caches the current track per project id for up to 20 seconds, with at most 10 entries, fetching
 * a missing one through CurrentTrackRequest.
 */
package ru.lorveren.moretv.common.services.repos

import com.github.debop.kodatimes.seconds

import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.modules.player.progress.CurrentTrackRequest
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.progress.TrackProgress
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class CurrentTrackRepository(progressService: ProgressService) :
    AbstractRepository<Int, Track>(
        ttl = 20.seconds(),
        capacity = 10
    ),
    ProgressService.Listener {

    init {
        progressService.multicast.addDelegate(this)
    }

    /**
     * Any progress report for a track evicts its project's entry, so the next read fetches fresh
     * data instead of waiting for the ttl.
     */
    override fun progressChanged(track: Track, trackProgress: TrackProgress) {
        remove(track.projectId)
    }

    override suspend fun fetchFor(key: Int): Result<Track> =
        CurrentTrackRequest(key).read()
}
