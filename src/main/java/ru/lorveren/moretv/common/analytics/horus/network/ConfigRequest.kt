/*
 * Fetches the Horus config from the v1/config endpoint and decodes the response with
 * HorusConfigKodable. The request sends no body, so its body type is Unit.
 */
package ru.lorveren.moretv.common.analytics.horus.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.kodable.core.IKodable
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfig
import ru.lorveren.moretv.common.analytics.horus.models.HorusConfigKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.ApiRequest

/**
 * The default client is the ApiClient bound under HorusServiceTag in the global Kodein container.
 */
class ConfigRequest(apiClient: ApiClient = Kodein.global.direct.instance(tag = HorusServiceTag)) :
    ApiRequest<HorusConfig, Unit>("$horusVersion/config", apiClient = apiClient) {

    override val decodable: IKodable<HorusConfig> = HorusConfigKodable
    override val encodable: IKodable<Unit>
        get() = throw Exception("Not Implemented")

}
