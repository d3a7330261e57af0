/*
 * Builds a favourites request in one call, as an anonymous GenericFavouritesRequest whose jsonPath
 * is chosen per call.
 */
@file:JvmName("GenericFavouritesRequestKt")

package ru.lorveren.moretv.common.modules.requests

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * customHeaders and apiClient keep their constructor defaults, and jsonPath defaults to
 * moreDataPath.
 */
inline fun <reified T: Any> genericFavouritesRequest(
    url: String,
    mapper: IKodable<T>,
    jsonPath: KodablePath = moreDataPath,
    version: ApiVersion
) = object :
    GenericFavouritesRequest<T>(url, mapper, version = version) {
    // The function argument is captured here, so each returned object keeps its own path.
    override val jsonPath: KodablePath = jsonPath
}
