/*
 * Base for mercury requests: each path is prefixed with "mercury/v1/" before reaching ApiRequest.
 */
package ru.lorveren.moretv.common.modules.errorResponse

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

/**
 * The default apiClient comes from the global Kodein container at construction, so ApiClient must
 * be bound there first.
 */
abstract class MercuryResponseRequest<ResponseType, RequestType>(
        path: String,
    customHeaders: Map<String, String>? = null,
    apiClient: ApiClient = Kodein.global.direct.instance()
) : ApiRequest<ResponseType, RequestType>("mercury/v1/$path", customHeaders, apiClient)
