/*
 * Loads the list of modifiers of one type for a subscription from the network.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.purchase_api.annotations.SubscriptionModifierType
import ru.lorveren.moretv.purchase_api.models.TariffModifier
import ru.lorveren.moretv.subscription.modifiers.data.network.SubscriptionModifiersRequest

class FetchModifiersUseCase {
    suspend operator fun invoke(@SubscriptionModifierType modifierType: String,  subscriptionId: Int): List<TariffModifier> {
        val request = SubscriptionModifiersRequest()
        return request.fetchSubscriptionModifiers(subscriptionId, modifierType)
    }
}
