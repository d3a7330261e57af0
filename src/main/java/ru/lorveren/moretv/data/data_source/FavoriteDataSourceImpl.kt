/*
 * Fetches favourite project cards by making a new GetFavouriteProjectsRequest on each call and
 * wrapping request.read().getOrNull() in DataResponse, so a null result reaches callers as
 * DataResponse's payload.
 */
package ru.lorveren.moretv.data.data_source

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.modules.requests.GetFavouriteProjectsRequest
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.domain.data_source.FavoriteDataSource

class FavoriteDataSourceImpl : FavoriteDataSource {
    override suspend fun getFavoritesList(): DataResponse<List<FavoriteProjectCard>> {
        val request = GetFavouriteProjectsRequest()
        return DataResponse(request.read().getOrNull())
    }

}
