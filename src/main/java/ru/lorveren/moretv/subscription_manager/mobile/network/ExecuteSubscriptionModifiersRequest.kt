/*
 * Applies a chosen modifier to a subscription. The modifier id is sent as the body to that
 * subscription's V1 endpoint, and the updated subscription is decoded from the reply.
 */
package ru.lorveren.moretv.subscription_manager.mobile.network

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.VersionedRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifier
import ru.lorveren.moretv.purchase_api.models.ExecuteSubscriptionModifierKodable
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV2Kodable

/**
 * The subscription id is fixed into the path when the instance is built, so each instance targets
 * one subscription and only the modifier id changes per call.
 */
class ExecuteSubscriptionModifiersRequest(subscriptionId: Int) :
    VersionedRequest<PaymentSubscriptionV2, ExecuteSubscriptionModifier>(
        path = "/Subscriptions/$subscriptionId/Modifiers",
        version = ApiVersion.V1,
    ) {

    override val jsonPath: KodablePath = moreDataPath
    override val decodable: IKodable<PaymentSubscriptionV2> = PaymentSubscriptionV2Kodable
    /**
     * Encodes the outgoing body, while decodable reads the reply from under moreDataPath.
     */
    override val encodable: IKodable<ExecuteSubscriptionModifier> = ExecuteSubscriptionModifierKodable

    /**
     * Wraps the id in ExecuteSubscriptionModifier, sends it and unwraps the result, throwing on
     * failure.
     */
    suspend fun executeModifiers(modifierId: Int): PaymentSubscriptionV2 =
        process(ExecuteSubscriptionModifier(modifierId)).getOrThrow()
}
