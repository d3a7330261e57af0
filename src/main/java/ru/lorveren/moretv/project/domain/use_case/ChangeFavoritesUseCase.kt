/*
 * Routes a favourites change for one project to FavoritesRepository, using the cover-specific add
 * or delete call.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

class ChangeFavoritesUseCase(private val favoritesRepository: FavoritesRepository) {

    suspend operator fun invoke(projectId: Int, add: Boolean) {
        // True adds the project and false removes it, so callers pass the wanted final state.
        when(add) {
            true -> favoritesRepository.addToFavouritesFromCover(projectId)
            else -> favoritesRepository.deleteFromFavouritesFromCover(projectId)
        }
    }
}
