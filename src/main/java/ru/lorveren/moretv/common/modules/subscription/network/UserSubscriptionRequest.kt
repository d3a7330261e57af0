/*
 * Requests "/Subscriptions" under API version V3 and maps the part of the reply at moreDataPath
 * into one PaymentSubscriptionV3 through PaymentSubscriptionV3Kodable.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3Kodable

class UserSubscriptionRequest : GenericRequest<PaymentSubscriptionV3>(
    path = "/Subscriptions",
    mapper = PaymentSubscriptionV3Kodable,
    version = ApiVersion.V3
) {
    /**
     * The reply is read from the same moreDataPath as the auto-renewing call, but here it is one
     * object rather than a list.
     */
    override val jsonPath: KodablePath = moreDataPath
}
