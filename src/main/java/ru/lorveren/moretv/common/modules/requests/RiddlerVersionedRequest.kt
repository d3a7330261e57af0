/*
 * Forms the path version.value/riddler/ANDROID/{path} and hands it to ApiRequest together with
 * customHeaders and apiClient. When no client is passed, one is pulled from the global Kodein
 * container at construction, so that binding must already exist.
 */
package ru.lorveren.moretv.common.modules.requests

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion

abstract class RiddlerVersionedRequest<ResponseType, RequestType>(
        path: String,
        customHeaders: Map<String, String>? = null,
        apiClient: ApiClient = Kodein.global.direct.instance(),
        version: ApiVersion
): ApiRequest<ResponseType, RequestType>("${version.value}/riddler/ANDROID/$path", customHeaders, apiClient)
