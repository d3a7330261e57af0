/*
 * Adapts FavouritesRequest for responses decoded with a mapper the caller supplies. The request
 * type is fixed to Any, and FavouritesRequest builds the full path as version.value, then a slash,
 * then path.
 */
package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * customHeaders defaults to an empty map rather than null. apiClient comes from the global Kodein
 * container unless one is passed.
 */
open class GenericFavouritesRequest<T: Any>(
    path: String,
    mapper: IKodable<T>,
    customHeaders: Map<String, String> = mapOf(),
    apiClient: ApiClient = Kodein.global.direct.instance(),
    version: ApiVersion
) : FavouritesRequest<T, Any>(path, customHeaders, apiClient, version) {

    /**
     * Stored once at construction, and subclasses may replace it with a getter.
     */
    override val decodable: IKodable<T> = mapper

    /**
     * Every read throws Exception("Not implemented"), so this class provides no encoder for a
     * request body.
     */
    override val encodable: IKodable<Any> get() = throw Exception("Not implemented")

}
