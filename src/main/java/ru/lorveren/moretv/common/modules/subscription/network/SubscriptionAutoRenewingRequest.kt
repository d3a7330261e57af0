/*
 * Builds the request that sends an AutoRenewing body to one subscription's AutoRenewing path under
 * API version V2. It reads back a list of PaymentSubscriptionV3 found at moreDataPath.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3Kodable

/**
 * The id is put into the path, so subscriptionId 42 gives "/Subscriptions/42/AutoRenewing".
 */
class SubscriptionAutoRenewingRequest(subscriptionId: Int) :
    VersionedRequest<List<PaymentSubscriptionV3>, AutoRenewing>(
        "/Subscriptions/$subscriptionId/AutoRenewing",
        version = ApiVersion.V2
    ) {
    override val jsonPath: KodablePath = moreDataPath
    /**
     * The reply is decoded as a list, not as a single subscription.
     */
    override val decodable: IKodable<List<PaymentSubscriptionV3>> = PaymentSubscriptionV3Kodable.list
    override val encodable: IKodable<AutoRenewing> = AutoRenewingKodable
}
