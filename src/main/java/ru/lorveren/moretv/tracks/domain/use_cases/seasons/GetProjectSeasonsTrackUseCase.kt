/*
 * Loads a season's tracks by id through SeasonsRepository.getSeasonTracks; unlike the cache
 * variant, the result is a non-null list.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.seasons

import ru.lorveren.moretv.tracks.domain.models.tracks.Track
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class GetProjectSeasonsTrackUseCase(private val seasonsRepository: SeasonsRepository) {

    suspend operator fun invoke(seasonId: Int): List<Track> {
        return seasonsRepository.getSeasonTracks(seasonId)
    }
}
