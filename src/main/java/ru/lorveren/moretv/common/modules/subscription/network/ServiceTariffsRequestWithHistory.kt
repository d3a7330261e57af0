/*
 * Describes a versioned request to the service tariffs endpoint. It encodes a payment history and
 * decodes a list of service tariffs read from the shared data path.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath
import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentHistory
import ru.lorveren.moretv.purchase_api.models.PaymentHistoryKodable
import ru.lorveren.moretv.purchase_api.models.ServiceTariff
import ru.lorveren.moretv.purchase_api.models.ServiceTariffKodable

class ServiceTariffsRequestWithHistory : VersionedRequest<List<ServiceTariff>, PaymentHistory>(
    PATH,
    version = ApiVersion.V1
) {

    override val jsonPath: KodablePath
        get() = moreDataPath

    /**
     * Uses the list form of the tariff converter because the decoded value is a list of tariffs,
     * not a single tariff.
     */
    override val decodable: IKodable<List<ServiceTariff>>
        get() = ServiceTariffKodable.list

    override val encodable: IKodable<PaymentHistory>
        get() = PaymentHistoryKodable

    private companion object {
        const val PATH = "Subscriptions/ServiceTariffs"
    }

}
