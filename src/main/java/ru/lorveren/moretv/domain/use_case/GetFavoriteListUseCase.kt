/*
 * Use case that loads all favorites by delegating straight to FavoriteRepository.
 */
package ru.lorveren.moretv.domain.use_case

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.domain.repository.FavoriteRepository

class GetFavoriteListUseCase(private val repo: FavoriteRepository) {
    /**
     * Being an operator invoke, callers write useCase(); the repository's DataResponse is returned
     * unchanged.
     */
    suspend operator fun invoke(): DataResponse<List<FavoriteProjectCard>> = repo.getAllFavoritesList()
}
