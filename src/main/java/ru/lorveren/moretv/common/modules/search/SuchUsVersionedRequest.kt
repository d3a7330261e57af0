/*
 * Base for requests under "/suchus/": the version segment from toPathForSuchus, then "app/" and
 * the path; with the default V1, the prefix is "/suchus/v1/app/".
 */
package ru.lorveren.moretv.common.modules.search

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * If no apiClient is passed, one comes from the global Kodein container at construction.
 */
abstract class SuchUsVersionedRequest<ResponseType : Any, RequestType : Any>(
    path: String,
    customHeaders: Map<String, String>? = null,
    apiClient: ApiClient = Kodein.global.direct.instance(),
    apiVersion: ApiVersion = ApiVersion.V1
) : ApiRequest<ResponseType, RequestType>(
    "/suchus/" + apiVersion.toPathForSuchus() + "app/" + path,
    customHeaders,
    apiClient
)
