/*
 * Fetches the favourites list from a fixed endpoint for AbstractRepository. The Int? key is
 * ignored, so every key issues the same request. Each fetch writes an error-level log line.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import android.util.Log

import ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder
import ru.lorveren.moretv.common.modules.favourites.GetFavouritesRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.networkservice.api.Result

class CheckInFavouritesRepository : AbstractRepository<Int?, List<DeleteFavouriteHolder>>() {
    override suspend fun fetchFor(key: Int?): Result<List<DeleteFavouriteHolder>> {
        Log.e("CheckInFavouritesRepo", "fetchFor")
        return GetFavouritesRequest("/gondwana/v1/favourites").read()
    }
}
