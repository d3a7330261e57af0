/*
 * Implements TracksDataSource as a thin pass-through to TracksApi, returning the raw DataResponse
 * for one track by id or for a project's current track; any exception from the request reaches the
 * caller.
 */
package ru.lorveren.moretv.tracks.data.data_sources

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tracks.data.api.TracksApi
import ru.lorveren.moretv.tracks.domain.data_sources.TracksDataSource
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

class TracksDataSourceImpl(
    private val api: TracksApi
): TracksDataSource {
    override suspend fun getTrackInfo(trackId: Int): DataResponse<TrackDto> {
        return api.getTrackInfo(trackId)
    }

    override suspend fun getCurrentTrack(projectId: Int): DataResponse<TrackDto> {
        return api.getCurrentTrack(projectId)
    }

}
