package ru.lorveren.moretv.tracks.domain.repositories

import ru.lorveren.moretv.data.repository.MapperRepository
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

/**
 * Both lookups are suspend calls, so they must run in a coroutine.
 */
interface TracksRepository : MapperRepository {
    /**
     * Получить подробности по треку по его идентификатору
     * */
    suspend fun getTrackInfo(trackId: Int): Track

    /**
     * Получить текущий трек проекта
     * */
    suspend fun getCurrentTrack(projectId: Int): Track
}
