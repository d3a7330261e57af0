/*
 * Fetches favourites from a path the caller supplies and decodes them as a list of
 * DeleteFavouriteHolder.
 */
package ru.lorveren.moretv.common.modules.favourites

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericFavouritesRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * The path is passed through unchanged, so the caller picks the endpoint.
 */
class GetFavouritesRequest(path: String) : GenericFavouritesRequest<List<DeleteFavouriteHolder>>(path,  mapper = DeleteFavouriteHolderKodable.list, version = ApiVersion.V1) {
    override val jsonPath: KodablePath get() = moreDataPath
    /**
     * Matches the mapper given to the superclass, so both decode the same list type.
     */
    override val decodable = DeleteFavouriteHolderKodable.list
}
