/*
 * Implements SeasonsDataSource by forwarding each call straight to TracksApi and returning the
 * DataResponse unmapped; any exception from the request propagates to the caller.
 */
package ru.lorveren.moretv.tracks.data.data_sources

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tracks.data.api.TracksApi
import ru.lorveren.moretv.tracks.domain.data_sources.SeasonsDataSource
import ru.lorveren.moretv.tracks.models.responses.seasons.SeasonDto
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

class SeasonsDataSourceImpl(
    private val api: TracksApi
) : SeasonsDataSource {
    override suspend fun getSeasons(projectId: Int): DataResponse<List<SeasonDto>> {
        return api.getSeasons(projectId)
    }

    override suspend fun getSeason(seasonId: Int): DataResponse<SeasonDto> {
        return api.getSeason(seasonId)
    }

    /**
     * Only the season id is passed, so TracksApi fills q with its random default.
     */
    override suspend fun getSeasonTracks(seasonId: Int): DataResponse<List<TrackDto>> {
        return api.getSeasonTracks(seasonId)
    }
}
