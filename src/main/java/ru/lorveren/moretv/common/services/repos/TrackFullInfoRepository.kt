/*
 * Builds a TrackFullInfo (project, optional season, track and optional trailer) by combining
 * several repositories. A TrackKey loads the track first, then its project and season in parallel.
 * A ProjectKey loads the project and, unless it is an announce or promo, its promo-season trailer,
 * current track and season. get logs any failure and converts it with asApiResult, while
 * getFullTrackWithSeason reloads the current track and season for a known project and keeps its
 * trailer.
 */
package ru.lorveren.moretv.common.services.repos

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.log_verbose_error
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.SeasonType
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.asApiResult
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class TrackFullInfoRepository(
    private val projectsRepository: ProjectsRepository,
    private val tracksRepository: TracksRepository,
    private val seasonsRepository: SeasonsRepository,
    private val currentTrackRepository: CurrentTrackRepository,
    private val projectSeasonsRepository: ProjectSeasonsRepository,
    private val seasonTrackRepository: SeasonsTracksRepository
) {

    suspend fun get(key: FullTrackInfoKey) = coroutineScope {
        // The inner scope makes a failed async child surface here as an exception, so runCatching
        // turns it into a failed result.
        runCatching { coroutineScope {
            when (key) {
                is TrackKey -> {
                    val track = async { tracksRepository.get(key.trackId).getOrThrow() }
                    // Project and season both await the same track deferred, so the track is
                    // fetched once and the two lookups then run concurrently; any getOrThrow
                    // failure fails the whole call.
                    val project = async { projectsRepository.get(track.await().projectId).getOrThrow() }
                    val season = async {
                        // A track without a seasonId gets a null season and no lookup.
                        val seasonId = track.await().seasonId ?: return@async null
                        seasonsRepository.get(seasonId).getOrThrow()
                    }
                    TrackFullInfo(
                        project.await(),
                        season.await(),
                        track.await()
                    )
                }
                is ProjectKey -> {
                    val projectId = key.projectId
                    val project = async { projectsRepository.get(projectId).getOrThrow() }.await()

                    // Announce and promo projects skip season, track and trailer loading and use
                    // Track.default.
                    if (project.viewType == TrackType.ANNOUNCE || project.viewType == TrackType.PROMO)
                        TrackFullInfo(project, null, Track.default, null)
                    else {
                        // A failed season lookup becomes null, so trailers is also null instead of
                        // failing the call.
                        val projectSeasons = async { projectSeasonsRepository.get(projectId).getOrNull() }.await()
                        val trailers =
                            if (project.category == Project.ProjectCategory.SERIES) async {
                                projectSeasons
                                    ?.filter { it.viewType == SeasonType.PROMO }
                                    ?.map { seasonTrackRepository.get(it.id).map { it.first() } }
                            }.await() else null

                        // A failed current-track lookup falls back to Track.default rather than
                        // failing.
                        val track = currentTrackRepository.get(projectId).getOrDefault(Track.default)
                        val season = async {
                            val seasonId = track.seasonId ?: return@async null
                            seasonsRepository.get(seasonId).getOrNull()
                        }
                        // Only the first promo season's trailer is used; a failed lookup for it
                        // gives a null trailer.
                        TrackFullInfo(project, season.await(), track, trailers?.firstOrNull()?.getOrNull())
                    }
                }
            }
        } }.also { result -> result.exceptionOrNull()?.let { log_verbose_error(Log, it) } }.asApiResult()
    }

    suspend fun getFullTrackWithSeason(trackFullInfo: TrackFullInfo) = coroutineScope {
        // Unlike get, failures here are returned as a plain Result, with no logging and no
        // asApiResult conversion.
        runCatching {
            val track = currentTrackRepository.get(trackFullInfo.project.id).getOrDefault(Track.default)
            val season = async {
                val seasonId = track.seasonId ?: return@async null
                seasonsRepository.get(seasonId).getOrNull()
            }
            TrackFullInfo(
                trackFullInfo.project,
                season.await(),
                track,
                trackFullInfo.trailerTrack
            )
        }
    }
}
