/*
 * Repository keyed by AddFavouriteHolder; fetching a key sends an AddFavouriteRequest, and
 * failures go through the default network retry policy.
 */
package ru.lorveren.moretv.common.services

import ru.lorveren.moretv.common.modules.requests.AddFavouriteHolder
import ru.lorveren.moretv.common.modules.requests.AddFavouriteRequest
import ru.lorveren.moretv.common.services.networkservice.api.Result

class FavouriteServicesNetWorkImpl: AbstractRepository<AddFavouriteHolder, Unit>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {
    override suspend fun fetchFor(key: AddFavouriteHolder): Result<Unit> {
        // Builds a new request on each call and returns its Result unchanged.
        return AddFavouriteRequest().process(key)

    }

}
