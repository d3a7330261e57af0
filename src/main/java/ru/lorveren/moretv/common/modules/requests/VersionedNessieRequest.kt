/*
 * Base for requests that put a segment between version and path, building version value, "/",
 * applicationType ("nessie" unless overridden), "/", path.
 */
package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * Differs from VersionedRequest only in the applicationType default; if no apiClient is passed, it
 * comes from the global Kodein container at construction.
 */
abstract class VersionedNessieRequest<ResponseType : Any, RequestType : Any>(
    path: String,
    customHeaders: Map<String, String>? = null,
    apiClient: ApiClient = Kodein.global.direct.instance(),
    version: ApiVersion,
    applicationType: String = "nessie"
) : ApiRequest<ResponseType, RequestType>(
    version.value + "/" + applicationType + "/" + path,
    customHeaders,
    apiClient
)
