/*
 * Sends an AutoRenewing body to /Subscriptions/{id}/AutoRenewing under API V1 and decodes the list
 * of PaymentSubscription found in the moreDataPath section. It adds no helper method, so callers
 * drive it through the inherited request calls.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.PaymentSubscriptionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

/**
 * subscriptionId is a String here and goes into the path as given, so abc gives
 * /Subscriptions/abc/AutoRenewing.
 */
class NewSubscriptionAutoRenewingRequest(subscriptionId: String) : VersionedRequest<List<PaymentSubscription>, AutoRenewing>("/Subscriptions/$subscriptionId/AutoRenewing", version = ApiVersion.V1) {

    override val jsonPath: KodablePath = moreDataPath

    override val decodable: IKodable<List<PaymentSubscription>> = PaymentSubscriptionKodable.list
    override val encodable: IKodable<AutoRenewing> = AutoRenewingKodable

}
