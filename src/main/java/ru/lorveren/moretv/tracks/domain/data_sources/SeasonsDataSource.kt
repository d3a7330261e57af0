/*
 * Suspending lookups of seasons and their tracks, each result wrapped in DataResponse rather than
 * returned as a bare DTO.
 */
package ru.lorveren.moretv.tracks.domain.data_sources

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tracks.models.responses.seasons.SeasonDto
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

interface SeasonsDataSource {

    suspend fun getSeasons(projectId: Int): DataResponse<List<SeasonDto>>

    suspend fun getSeason(seasonId: Int): DataResponse<SeasonDto>

    /**
     * Keyed by season id, not project id as getSeasons is.
     */
    suspend fun getSeasonTracks(seasonId: Int): DataResponse<List<TrackDto>>

}
