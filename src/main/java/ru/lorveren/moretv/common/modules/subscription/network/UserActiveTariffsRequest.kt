/*
 * Declares a V1 request to /Subscriptions whose response items PaymentSubscriptionKodable decodes
 * into PaymentSubscription.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscriptionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class UserActiveTariffsRequest : GenericRequest<PaymentSubscription>(
    path = "/Subscriptions",
    mapper = PaymentSubscriptionKodable,
    version = ApiVersion.V1
) {
    /**
     * As in the tariffs request, the payload is read from moreDataPath rather than from the
     * inherited path.
     */
    override val jsonPath: KodablePath
        get() = moreDataPath
}
