/*
 * Reads favourites at a path the caller gives, decoding a list of DeleteFavouriteHolder from
 * moreDataPath under ApiVersion.V1.
 */
package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * path is relative, and FavouritesRequest prefixes it with ApiVersion.V1's value and a slash.
 */
class GetFavouritesRequest(
    path: String
) : GenericFavouritesRequest<List<DeleteFavouriteHolder>>(
    path,
    DeleteFavouriteHolderKodable.list, version = ApiVersion.V1
) {
    override val jsonPath: KodablePath get() = moreDataPath
    /**
     * Overrides the parent's stored mapper with the same list decoder, read on every access.
     */
    override val decodable: IKodable<List<DeleteFavouriteHolder>> get() = DeleteFavouriteHolderKodable.list
}
