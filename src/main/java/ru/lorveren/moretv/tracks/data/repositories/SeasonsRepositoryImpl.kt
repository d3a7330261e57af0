/*
 * Loads seasons and season tracks from SeasonsDataSource, maps them to domain models, and keeps
 * the latest list per project and per season in memory. Only getSeasons and getSeasonTracks write
 * these caches. The FromCache methods only read them and return null until a fetch for that id has
 * completed.
 */
package ru.lorveren.moretv.tracks.data.repositories

import ru.lorveren.moretv.tracks.data.mappers.seasons.SeasonMapper
import ru.lorveren.moretv.tracks.data.mappers.tracks.TrackMapper
import ru.lorveren.moretv.tracks.domain.data_sources.SeasonsDataSource
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

internal class SeasonsRepositoryImpl(
    private val seasonsDataSource: SeasonsDataSource,
    private val seasonsMapper: SeasonMapper,
    private val trackMapper: TrackMapper
) : SeasonsRepository {

    /**
     * Keyed by project id, and each getSeasons call that completes replaces the entry.
     */
    private val projectSeasonsCache: MutableMap<Int, List<Season>> = mutableMapOf()
    private val seasonTracksCache: MutableMap<Int, List<Track>> = mutableMapOf()

    override suspend fun getSeasons(projectId: Int): List<Season> =
        seasonsDataSource.getSeasons(projectId)
            .let { it.data.orEmpty().map(seasonsMapper::map) }.also { seasonsList ->
                projectSeasonsCache[projectId] = seasonsList
            }

    /**
     * A single season is never cached, and a response without data fails checkNotNull with an
     * IllegalStateException.
     */
    override suspend fun getSeason(seasonId: Int): Season =
        seasonsDataSource.getSeason(seasonId)
            .let { seasonsMapper.map(checkNotNull(it.data)) }

    /**
     * Null data maps to an empty list, which is still cached, so a later cache read returns an
     * empty list, not null. If the data source throws, the cache entry stays unchanged.
     */
    override suspend fun getSeasonTracks(seasonId: Int): List<Track> =
        seasonsDataSource.getSeasonTracks(seasonId)
            .let { it.data.orEmpty().map(trackMapper::map) }
            .also { seasonTracks ->
                seasonTracksCache[seasonId] = seasonTracks
            }

    override suspend fun getSeasonTracksFromCache(seasonId: Int): List<Track>? =
        seasonTracksCache[seasonId]

    override suspend fun getProjectSeasonsFromCache(projectId: Int): List<Season>? =
        projectSeasonsCache[projectId]
}
