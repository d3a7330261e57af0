/*
 * Reports whether a project is in favourites by returning checkInFavourites unchanged;
 * ChangeFavoritesUseCaseImpl writes that same state.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetInFavoritesUseCase

class GetInFavoritesUseCaseImpl(
    private val favoritesRepository: FavoritesRepository
) : GetInFavoritesUseCase {

    override suspend fun invoke(projectId: Int): Boolean {
        return favoritesRepository.checkInFavourites(projectId)
    }
}
