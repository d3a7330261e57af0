package ru.lorveren.moretv.tracks.domain.repositories

import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

/**
 * Each lookup has a cache-only counterpart. All methods are suspend, so they must be called from a
 * coroutine.
 */
interface SeasonsRepository : MapperRepository {
    /**
     * Получить сезон по его идентификатору
     * */
    suspend fun getSeason(seasonId: Int): Season

    /**
     * Получить все сезоны проекта
     * */
    suspend fun getSeasons(projectId: Int): List<Season>

    /**
     * Получить все сезоны проекта из кеша
     * */
    suspend fun getProjectSeasonsFromCache(projectId: Int): List<Season>?

    /**
     * Получить все треки сезона по его идентификатору
     * */
    suspend fun getSeasonTracks(seasonId: Int): List<Track>

    /**
     * Получить все треки сезона по его идентификатору из кеша
     * */
    suspend fun getSeasonTracksFromCache(seasonId: Int): List<Track>?
}
