/*
 * Loads all seasons for a project id via SeasonsRepository.getSeasons and passes the non-null list
 * back unchanged.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.seasons

import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class GetProjectSeasonsUseCase(private val seasonsRepository: SeasonsRepository) {

    suspend operator fun invoke(projectId: Int): List<Season> {
        return seasonsRepository.getSeasons(projectId)
    }
}
