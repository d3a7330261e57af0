/*
 * Retrofit API that fetches the favourite project cards wrapped in DataResponse; the suspend call
 * must run inside a coroutine.
 */
package ru.lorveren.moretv.data.api

import retrofit2.http.GET
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.data.model.remote.DataResponse

interface FavoritesApi {
    /**
     * The path is relative and resolved against the Retrofit base URL.
     */
    @GET("gondwana/v1/favourites/app/projects")
    suspend fun getFavoritesList(): DataResponse<List<FavoriteProjectCard>>
}
