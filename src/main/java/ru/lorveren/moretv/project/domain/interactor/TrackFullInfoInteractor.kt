/*
 * Builds a TrackFullInfoData bundle of project, season, track and optional trailer track by
 * combining several use cases on the IO dispatcher. One path starts from a track id and derives
 * its project and season. The other starts from a project id, takes the current track and its
 * season, and for series looks for a trailer among promo seasons. Independent lookups run
 * concurrently via async, and missing results fall back to Project.empty or Track.default.
 */
package ru.lorveren.moretv.project.domain.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.models.Project.ProjectCategory
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.project.domain.model.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project.domain.use_case.GetProjectUseCase
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetCurrentTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetTrackInfoUseCase

class TrackFullInfoInteractor(
    private val projectUseCase: GetProjectUseCase,
    private val trackInfoUseCase: GetTrackInfoUseCase,
    private val seasonUseCase: GetProjectSeasonUseCase,
    private val seasonsUseCase: GetProjectSeasonsUseCase,
    private val seasonsTrackUseCase: GetProjectSeasonsTrackUseCase,
    private val currentTrackUseCase: GetCurrentTrackUseCase,
) {
    suspend fun getWithTrackId(trackId: Int) = withContext(Dispatchers.IO) {
        val track = trackInfoUseCase(trackId)

        // Both lookups need only the track, so they run concurrently; a null track leaves both
        // null, giving Project.empty and no season below.
        val project = async { track?.let { projectUseCase(it.projectId) } }
        val season = async { track?.let { seasonUseCase(it.seasonId) } }

        TrackFullInfoData(
            project = project.await() ?: Project.empty,
            season = season.await(),
            track = track ?: Track.default
        )
    }

    suspend fun getWithProjectId(projectId: Int) = withContext(Dispatchers.IO) {
        val project = projectUseCase(projectId)
        // Announce and promo projects return early with only the project and Track.default,
        // skipping every season and track lookup.
        if (project.viewType == TrackType.ANNOUNCE || project.viewType == TrackType.PROMO) {
            return@withContext TrackFullInfoData(
                project = project,
                season = null,
                track= Track.default,
                trailerTrack = null
            )
        }
        val seasons = seasonsUseCase(projectId)
        val trailer = if (project.category == ProjectCategory.SERIES) {
            async {
                // A track list is fetched for every promo season and only the first season's list
                // is kept; its first track becomes trailerTrack, so an empty first list yields no
                // trailer.
                seasons
                    ?.filter { season -> season.viewType == TrackType.PROMO }
                    ?.map { season -> seasonsTrackUseCase(season.id) }
                    ?.firstOrNull()
            }
        } else {
            null
        }
        val mainTrack = async { currentTrackUseCase(projectId) }
        // This waits for the current track to learn its seasonId while the trailer lookup keeps
        // running alongside; no current track means a null season.
        val season = async { mainTrack.await()?.let { seasonUseCase(it.seasonId) } }

        TrackFullInfoData(
            project = project,
            season = season.await(),
            track = mainTrack.await() ?: Track.default,
            trailerTrack = trailer?.await()?.firstOrNull(),
        )
    }
}
