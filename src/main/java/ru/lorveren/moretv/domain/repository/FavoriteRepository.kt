/*
 * Repository contract returning all favorite project cards, wrapped in a DataResponse.
 */
package ru.lorveren.moretv.domain.repository

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.data.model.remote.DataResponse

interface FavoriteRepository {
    suspend fun getAllFavoritesList(): DataResponse<List<FavoriteProjectCard>>
}
