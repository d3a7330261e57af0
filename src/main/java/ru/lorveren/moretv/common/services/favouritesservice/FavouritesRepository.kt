/*
 * Declares the favourites actions fired from the player, plus a default suspend call that reads
 * the user's favourites from a fixed server path.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import ru.lorveren.moretv.common.modules.favourites.DeleteFavouriteHolder
import ru.lorveren.moretv.common.modules.favourites.GetFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.Result

interface FavouritesRepository {
    fun addToFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int)
    fun deleteFromFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int)

    /**
     * Default body: builds a new request on each call and suspends until read() returns its
     * Result; implementers inherit it unless they override it.
     */
    suspend fun getCheck(): Result<List<DeleteFavouriteHolder>> =
        GetFavouritesRequest("/gondwana/v1/favourites").read()
}
