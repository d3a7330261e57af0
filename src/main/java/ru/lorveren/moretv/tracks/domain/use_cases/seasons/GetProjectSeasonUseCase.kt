/*
 * Loads one season by id through SeasonsRepository.getSeason and returns its non-null Season
 * without further processing.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.seasons

import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class GetProjectSeasonUseCase(private val seasonsRepository: SeasonsRepository) {

    suspend operator fun invoke(seasonId: Int): Season {
        return seasonsRepository.getSeason(seasonId)
    }
}
