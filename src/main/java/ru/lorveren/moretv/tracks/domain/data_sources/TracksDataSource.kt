/*
 * Suspending track lookups, either the current track of a project or one track by its own id,
 * wrapped in DataResponse.
 */
package ru.lorveren.moretv.tracks.domain.data_sources

import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tracks.models.responses.tracks.TrackDto

interface TracksDataSource {

    suspend fun getCurrentTrack(projectId: Int): DataResponse<TrackDto>

    suspend fun getTrackInfo(trackId: Int): DataResponse<TrackDto>

}
