/*
 * Base that builds the string version value + "/" + applicationType + "/" + path, with
 * applicationType "app" by default, and hands it to ApiRequest along with the headers and client.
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
 * Passing applicationType "nessie" gives the same path as VersionedNessieRequest with the same
 * arguments; if no apiClient is passed, it comes from the global Kodein container.
 */
abstract class VersionedRequest<ResponseType : Any, RequestType : Any>(
    path: String,
    customHeaders: Map<String, String>? = null,
    apiClient: ApiClient = Kodein.global.direct.instance(),
    version: ApiVersion,
    applicationType: String = "app"
) : ApiRequest<ResponseType, RequestType>(
    version.value + "/" + applicationType + "/" + path,
    customHeaders,
    apiClient
)
