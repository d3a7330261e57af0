/*
 * Returns a project's seasons from SeasonsRepository.getProjectSeasonsFromCache as is; the
 * nullable list lets callers tell a null result from an empty one.
 */
package ru.lorveren.moretv.tracks.domain.use_cases.seasons

import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository

class GetProjectSeasonsFromCacheUseCase(private val seasonsRepository: SeasonsRepository) {

    suspend operator fun invoke(projectId: Int): List<Season>? {
        return seasonsRepository.getProjectSeasonsFromCache(projectId)
    }
}
