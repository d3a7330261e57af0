/*
 * Fetches single tracks from TracksDataSource and maps them with TrackMapper, without caching.
 */
package ru.lorveren.moretv.tracks.data.repositories

import ru.lorveren.moretv.tracks.data.mappers.tracks.TrackMapper
import ru.lorveren.moretv.tracks.domain.data_sources.TracksDataSource
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.TracksRepository

internal class TracksRepositoryImpl(
    private val tracksDataSource: TracksDataSource,
    private val trackMapper: TrackMapper
) : TracksRepository {

    /**
     * A response whose data is null throws an IllegalStateException from checkNotNull instead of
     * returning a track.
     */
    override suspend fun getTrackInfo(trackId: Int): Track =
        tracksDataSource.getTrackInfo(trackId)
            .let { trackMapper.map(checkNotNull(it.data)) }

    /**
     * Follows the same null-data rule as getTrackInfo, but looks the track up by project id.
     */
    override suspend fun getCurrentTrack(projectId: Int): Track =
        tracksDataSource.getCurrentTrack(projectId)
            .let { trackMapper.map(checkNotNull(it.data)) }
}
