package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

/**
 * Заготовка для обращения в сервис избранного
 */
abstract class FavouritesRequest<ResponseType: Any, RequestType : Any>(
        path: String,
        customHeaders: Map<String, String>? = null,
        apiClient: ApiClient = Kodein.global.direct.instance(),
        version: ApiVersion
) : ApiRequest<ResponseType, RequestType>("${version.value}/$path", customHeaders, apiClient)
