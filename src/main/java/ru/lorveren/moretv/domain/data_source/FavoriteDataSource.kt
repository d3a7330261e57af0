/*
 * Data-layer contract that fetches the favorites list, wrapped in a DataResponse result.
 */
package ru.lorveren.moretv.domain.data_source

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.data.model.remote.DataResponse

interface FavoriteDataSource {
    suspend fun getFavoritesList(): DataResponse<List<FavoriteProjectCard>>
}
