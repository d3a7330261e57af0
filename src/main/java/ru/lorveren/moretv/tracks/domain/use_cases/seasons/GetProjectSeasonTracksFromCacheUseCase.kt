/*
 * Fetches a season's track list by delegating straight to
 * SeasonsRepository.getSeasonTracksFromCache; a null result is returned unchanged to the caller.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.seasons

import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class GetProjectSeasonTracksFromCacheUseCase(private val seasonsRepository: SeasonsRepository) {

    suspend operator fun invoke(seasonId: Int): List<Track>? {
        return seasonsRepository.getSeasonTracksFromCache(seasonId)
    }
}
