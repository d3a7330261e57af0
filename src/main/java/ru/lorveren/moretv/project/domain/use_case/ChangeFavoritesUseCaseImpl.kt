/*
 * Adds a project to favourites when add is true and removes it otherwise, each through the
 * repository's FromCover call; nothing is returned.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeFavoritesUseCase

class ChangeFavoritesUseCaseImpl(
    private val favoritesRepository: FavoritesRepository
) : ChangeFavoritesUseCase {

    override suspend fun invoke(projectId: Int, add: Boolean) {
        if (add) {
            favoritesRepository.addToFavouritesFromCover(projectId)
        } else {
            favoritesRepository.deleteFromFavouritesFromCover(projectId)
        }
    }
}
