/*
 * Applies a chosen modifier to one subscription by sending an ExecuteSubscriptionModifier body to
 * /Subscriptions/{id}/Modifiers under API V1. The resulting NewPaymentSubscription is decoded from
 * the moreDataPath section of the reply.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscription
import ru.lorveren.moretv.common.modules.subscription.network.models.NewPaymentSubscriptionKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifier

/**
 * The id is placed into the path, so for subscription 5 the target is /Subscriptions/5/Modifiers.
 * Each subscription needs its own instance.
 */
class ExecuteSubscriptionModifiersRequest(subscriptionId: Int) :
    VersionedRequest<NewPaymentSubscription, ExecuteSubscriptionModifier>(
        path = "/Subscriptions/$subscriptionId/Modifiers",
        version = ApiVersion.V1
    ) {

    override val jsonPath: KodablePath = moreDataPath
    override val decodable: IKodable<NewPaymentSubscription> =
        NewPaymentSubscriptionKodable
    override val encodable: IKodable<ExecuteSubscriptionModifier> =
        ExecuteSubscriptionModifierKodable

    /**
     * Wraps modifierId in the body, so 9 becomes {"id":9} through
     * ExecuteSubscriptionModifierKodable. getOrThrow turns a failed process result into an
     * exception rather than returning null.
     */
    suspend fun executeTrialModifiers(modifierId: Int): NewPaymentSubscription {

        val requestBody = ExecuteSubscriptionModifier(id = modifierId)

        return process(requestBody).getOrThrow()
    }
}
