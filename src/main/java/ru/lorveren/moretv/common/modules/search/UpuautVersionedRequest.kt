/*
 * Base for requests under "/upuaut/": the version segment from toPathForUpuaut, then "app/" and
 * the path; the default is V4, and V1 drops the version segment, giving "/upuaut/app/" plus the
 * path.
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
abstract class UpuautVersionedRequest<ResponseType : Any, RequestType : Any>(
    path: String,
    customHeaders: Map<String, String>? = null,
    apiClient: ApiClient = Kodein.global.direct.instance(),
    apiVersion: ApiVersion = ApiVersion.V4
) : ApiRequest<ResponseType, RequestType>(
    "/upuaut/" + apiVersion.toPathForUpuaut() + "app/" + path,
    customHeaders,
    apiClient
)
