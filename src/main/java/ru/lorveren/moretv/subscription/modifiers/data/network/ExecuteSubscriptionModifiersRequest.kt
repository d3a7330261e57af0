/*
 * Sends one modifier to a single subscription and returns the updated subscription. The
 * subscription id is fixed in the path when the request is built. Each executeModifiers call wraps
 * the modifier id in an ExecuteSubscriptionModifier body and passes it to the inherited process.
 * It then unwraps the reply, which is decoded as a PaymentSubscriptionV3.
 */
package ru.lorveren.moretv.subscription.modifiers.data.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifier
import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifierKodable
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3Kodable

class ExecuteSubscriptionModifiersRequest(subscriptionId: Int) : VersionedRequest<PaymentSubscriptionV3, ExecuteSubscriptionModifier>(
    path = "/Subscriptions/$subscriptionId/Modifiers",
    version = ApiVersion.V1
) {

    /**
     * Uses the same moreDataPath as SubscriptionModifiersRequest, so both requests read their
     * replies from the same location.
     */
    override val jsonPath: KodablePath = moreDataPath
    override val decodable: IKodable<PaymentSubscriptionV3> = PaymentSubscriptionV3Kodable
    override val encodable: IKodable<ExecuteSubscriptionModifier> = ExecuteSubscriptionModifierKodable

    /**
     * getOrThrow turns a failed request into a thrown exception rather than a returned failure, so
     * callers must catch errors.
     */
    suspend fun executeModifiers(modifierId: Int) = ExecuteSubscriptionModifier(modifierId)
        .let { process(it) }
        .getOrThrow()
}
