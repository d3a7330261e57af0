/*
 * Fetches the user's favourite projects as a list of FavoriteProjectCard.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.FavoriteProjectCardKodable
import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * Decodes the response as a list of FavoriteProjectCard. The data is located through
 * moreDataPath.
 */
class GetFavouriteProjectsRequest : GenericFavouritesRequest<List<FavoriteProjectCard>>(
        path = "gondwana/v1/favourites/app/projects",
        mapper = FavoriteProjectCardKodable.list,
        version = ApiVersion.V1) {
 /**
  * Uses the same list Kodable as the mapper passed to the superclass, so both decoding paths yield
  * List<FavoriteProjectCard>.
  */
 override val decodable = FavoriteProjectCardKodable.list

    /**
     * The list is read from the location moreDataPath gives, not from the root of the reply.
     */
    override val jsonPath: KodablePath get() = moreDataPath
}
