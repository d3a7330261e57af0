/*
 * Fetches the tariff modifiers of one subscription, filtered by modifier type, from the V1
 * Subscriptions/Modifiers endpoint. Each entry is decoded with TariffModifierKodable.
 */
package ru.lorveren.moretv.subscription_manager.mobile.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.purchase_api.models.TariffModifierKodable

class CheckSubscriptionModifiersRequest :
    GenericRequest<TariffModifier>(
        path = "/Subscriptions/Modifiers",
        mapper = TariffModifierKodable,
        version = ApiVersion.V1,
    ) {

    /**
     * Entries are read from under moreDataPath in the response before the mapper decodes them.
     */
    override val jsonPath: KodablePath = moreDataPath

    suspend fun fetchSubscriptionModifiers(
        subscriptionId: Int,
        @SubscriptionModifierType type: String,
    ): List<TariffModifier> {
        // Both values are sent as query parameters, and type is meant to be one of the
        // SubscriptionModifierType values.
        val query = mapOf(
            "subscriptionId" to subscriptionId,
            "type" to type
        )

        // Unwraps the result, so a failed request reaches the caller as a thrown exception rather
        // than a returned value.
        return list(query).getOrThrow()
    }
}
