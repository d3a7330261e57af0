/*
 * Declares a V1 request to /Subscriptions/ServiceTariffs whose response items ServiceTariffKodable
 * decodes into ServiceTariff, read from moreDataPath.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff
import ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariffKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class ServiceTariffsRequest : GenericRequest<ServiceTariff>(
    path = "/Subscriptions/ServiceTariffs",
    mapper = ServiceTariffKodable,
    version = ApiVersion.V1
) {
    /**
     * Replaces the inherited JSON path, so decoding starts at the shared moreDataPath.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath
}
