/*
 * Lists the tariff modifiers of one type for a subscription from a fixed endpoint, decoding each
 * item with TariffModifierKodable. Unlike the execute request, the subscription id goes in the
 * parameter map, not the path, so one instance can serve any subscription.
 */
package ru.lorveren.moretv.subscription.modifiers.data.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath
import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.purchase_api.models.TariffModifierKodable

class SubscriptionModifiersRequest : GenericRequest<TariffModifier>(
    path = "/Subscriptions/Modifiers",
    mapper = TariffModifierKodable,
    version = ApiVersion.V1,
) {

    override val jsonPath: KodablePath = moreDataPath

    /**
     * The two map keys are the parameter names sent with the list call. getOrThrow rethrows any
     * failure instead of returning it.
     */
    suspend fun fetchSubscriptionModifiers(
        subscriptionId: Int,
        @SubscriptionModifierType type: String
    ) = mapOf(
        "subscriptionId" to subscriptionId,
        "type" to type
    )
        .let { list(it) }
        .getOrThrow()
}
