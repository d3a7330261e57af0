/*
 * Builds a TrackFullInfoData (project, season, track, optional trailer) from either a track id or
 * a project id by combining several use cases on the IO dispatcher. getWithTrackId loads the track
 * first, then fetches its project and season concurrently. getWithProjectId loads the project,
 * returns early for announces and promos, and otherwise resolves the current track, its season
 * and, for series, a trailer in parallel.
 */
package ru.lorveren.moretv.project.domain.interactor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.project_module.project_api.data.models.ui.TrackFullInfoData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectUseCase
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetCurrentTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetTrackInfoUseCase

class TrackFullInfoInteractorImpl(
    private val projectUseCase: GetProjectUseCase,
    private val trackInfoUseCase: GetTrackInfoUseCase,
    private val seasonUseCase: GetProjectSeasonUseCase,
    private val seasonsUseCase: GetProjectSeasonsUseCase,
    private val seasonsTrackUseCase: GetProjectSeasonsTrackUseCase,
    private val currentTrackUseCase: GetCurrentTrackUseCase,
) : TrackFullInfoInteractor {
    override suspend fun getWithTrackId(trackId: Int): TrackFullInfoData {
        return withContext(Dispatchers.IO) {
            val track = trackInfoUseCase.invoke(trackId)
            // Both async blocks start before either is awaited, so the project and season requests
            // overlap; a null track makes both yield null without calling any use case.
            val project = async { track?.let { projectUseCase.invoke(it.projectId) } }
            val season = async { track?.let { seasonUseCase.invoke(it.seasonId) } }
            val trackFullInfoData = TrackFullInfoData(
                project = project.await() ?: Project.empty,
                season = season.await(),
                track = track ?: Track.default
            )
            trackFullInfoData
        }

    }

    override suspend fun getWithProjectId(projectId: Int): TrackFullInfoData {
        return withContext(Dispatchers.IO) {
            val project = projectUseCase(projectId)
            // Announces and promos have no seasons or tracks to load
            if (project.viewType == TrackType.ANNOUNCE || project.viewType == TrackType.PROMO) {
                // The fourth positional argument is the trailer track, left null along with the
                // season.
                return@withContext TrackFullInfoData(
                    project,
                    null,
                    Track.default,
                    null
                )
            }
            // Seasons may be null, in which case the trailer lookup below yields null.
            val seasons = seasonsUseCase(projectId)
            // For series the trailer tracks come from the first promo season
            val trailers =
                if (project.category == ru.lorveren.moretv.common.models.Project.ProjectCategory.SERIES) async {
                    val promoSeasons = seasons?.filter { season ->
                        season.viewType == TrackType.PROMO
                    }
                    // map calls seasonsTrackUseCase for every promo season before firstOrNull
                    // keeps the first result, so two promo seasons mean two sequential fetches.
                    promoSeasons?.map {
                        seasonsTrackUseCase(it.id)
                    }?.firstOrNull()
                } else null


            val currentTrack = async {
                currentTrackUseCase.invoke(projectId)
            }

            // The season lookup waits for the current track, while trailers load alongside it.
            val currentSeason = async {
                val track = currentTrack.await() ?: return@async null
                seasonUseCase(track.seasonId)
            }
            // A series with no current track gets a null season, Track.default, and the first
            // track of its first promo season as the trailer; other categories leave trailerTrack
            // null.
            TrackFullInfoData(
                project = project,
                season = currentSeason.await(),
                track = (currentTrack.await() ?: Track.default),
                trailerTrack = trailers?.await()?.firstOrNull()
            )
        }
    }

}
