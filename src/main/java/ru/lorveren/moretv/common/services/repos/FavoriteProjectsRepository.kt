/*
 * Fetches lists of favourite project cards, keyed by request path. Each fetch builds a one-off
 * favourites request that decodes every item with the card mapper, reading from the data path of
 * the response. Failed fetches use the base repository's default network retry policy.
 */
package ru.lorveren.moretv.common.services.repos

import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.FavoriteProjectCardKodable
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.AbstractRepository
import ru.lorveren.moretv.common.services.Repository
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.Result
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class FavoriteProjectsRepository : AbstractRepository<String, List<FavoriteProjectCard>>(onFailPolicy = Repository.OnFailPolicy.Retry.defaultNetwork()) {

    override suspend fun fetchFor(key: String): Result<List<FavoriteProjectCard>> {
        // The key is used unchanged as the request path, so callers pass the full endpoint and
        // each distinct path is its own key.
        return object : GenericFavouritesRequest<FavoriteProjectCard>(
                path = key,
                mapper = FavoriteProjectCardKodable,
                version = ApiVersion.V1
        ) {
            /**
             * Points list decoding at the data node of the response JSON rather than the default
             * path.
             */
            override val jsonPath: KodablePath = moreDataPath
        }.list()
    }
}
