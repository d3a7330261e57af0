/*
 * Answers whether a project id is in favourites by asking FavoritesRepository and returning its
 * answer as is.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository

class GetInFavoritesUseCase(private val favoritesRepository: FavoritesRepository) {

    suspend operator fun invoke(projectId: Int): Boolean {
        return favoritesRepository.checkInFavourites(projectId)
    }
}
