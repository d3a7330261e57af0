/*
 * Wraps VersionedRequest for responses decoded with a mapper the caller supplies. Headers default
 * to empty, the ApiClient is taken from the global Kodein container, and applicationType defaults
 * to "app".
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
 * All constructor arguments are passed to VersionedRequest in order, and the request type is fixed
 * to Any.
 */
open class GenericRequest<T: Any>(
    path: String,
    mapper: IKodable<T>,
    customHeaders: Map<String, String> = mapOf(),
    apiClient: ApiClient = Kodein.global.direct.instance(),
    version: ApiVersion,
    applicationType: String = "app"
) : VersionedRequest<T, Any>(path, customHeaders, apiClient, version, applicationType) {

    /**
     * Stored at construction, and subclasses may override it.
     */
    override val decodable: IKodable<T> = mapper

    /**
     * Any read throws Exception("Not implemented"), so no request body can be encoded through this
     * class.
     */
    override val encodable: IKodable<Any> get() = throw Exception("Not implemented")

}
