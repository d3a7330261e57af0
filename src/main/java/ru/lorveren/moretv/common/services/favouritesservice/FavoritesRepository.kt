/*
 * Declares the favourites operations. Only the two lookups have default bodies; both read the
 * favourites endpoint directly, and implementers must supply everything else.
 */
package ru.lorveren.moretv.common.services.favouritesservice

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.modules.requests.DeleteFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.GetFavouritesRequest
import ru.lorveren.moretv.common.services.channelservice.RequestRetryer
import ru.lorveren.moretv.common.services.networkservice.api.Result

interface FavoritesRepository {

    /**
     * Reads the whole favourites list through RequestRetryer and treats a failed read as an empty
     * list, so a failure answers false. It returns true when any entry's externalId equals
     * projectId.
     */
    suspend fun checkInFavourites(projectId: Int): Boolean {
        return RequestRetryer
            .default()
            .tryRequest { GetFavouritesRequest("/gondwana/v1/favourites").read().getOrNull() ?: emptyList() }
            .filter { it.externalId == projectId }.isNotEmpty()
    }

    /**
     * Returns the raw Result with no retry wrapper or empty-list fallback, so callers must handle
     * failures themselves.
     */
    suspend fun getCheck(): Result<List<DeleteFavouriteHolder>> = GetFavouritesRequest("/gondwana/v1/favourites").read()

    fun getAllFavourites(): List<ProjectCard>

    fun getProjectCardsList(): List<ProjectCard>

    fun addToFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int)

    fun deleteFromFavouritesFromPlayer(projectId: Int, trackId: Int, videoSessionId: String, timeCursor: Int)

    suspend fun addToFavouritesFromCover(projectId: Int)

    suspend fun deleteFromFavouritesFromCover(projectId: Int)
}
