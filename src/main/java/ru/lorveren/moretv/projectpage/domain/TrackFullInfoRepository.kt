/*
 * Builds a TrackFullInfo for a project from three repository calls made inside one coroutineScope.
 * The project request runs at the same time as the track request, and the season request starts
 * only after the track is known. If the project or season request fails, the whole call throws.
 */
package ru.lorveren.moretv.projectpage.domain

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.lorveren.moretv.projectpage.data.remote.ProjectPageApiInterface
import ru.lorveren.moretv.projectpage.domain.model.Track
import ru.lorveren.moretv.projectpage.domain.model.TrackFullInfo

class TrackFullInfoRepository(
        private val api: ProjectPageApiInterface,
        val projectRepository: ProjectRepository,
        val seasonsRepository: SeasonsRepository,
        private val trackRepository: TrackRepository
) {

    suspend fun getTrackFullInfoByProject(projectId: Int): TrackFullInfo =
        coroutineScope {
            val projectDeferred = async { projectRepository.getProject(projectId) }

            // Any failure while loading the current track falls back to the default track
            val track: Track = try {
                trackRepository.getCurrentTrack(projectId)
            } catch (e: Throwable) {
                Track.default
            }

            // A track whose seasonId is null gets no season request, so the season in the result
            // is null.
            val seasonDeferred = track.seasonId?.let { id ->
                async { seasonsRepository.getSeason(id) }
            }

            val project = projectDeferred.await()
            val season = seasonDeferred?.await()

            TrackFullInfo(
                project,
                season,
                track,
                false,
                null
            )
        }

}
