/*
 * Fixed V1 request for favourite project cards. FavouritesRequest prefixes the relative path with
 * version.value and a slash, and the response is decoded from moreDataPath as a list of
 * FavoriteProjectCard.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.models.FavoriteProjectCardKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * The mapper passed here and the decodable override below both use
 * FavoriteProjectCardKodable.list, so decoding gives the same result either way.
 */
class GetFavouriteProjectsRequest :
    GenericFavouritesRequest<List<FavoriteProjectCard>>(
        "gondwana/v1/favourites/app/projects",
        FavoriteProjectCardKodable.list, version = ApiVersion.V1
    ) {
    /**
     * As a getter, this returns FavoriteProjectCardKodable.list on each read instead of the value
     * stored by the parent.
     */
    override val decodable: IKodable<List<FavoriteProjectCard>> get() = FavoriteProjectCardKodable.list
    override val jsonPath: KodablePath get() = moreDataPath
}
