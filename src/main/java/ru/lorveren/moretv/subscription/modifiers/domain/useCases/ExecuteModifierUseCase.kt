/*
 * Applies one modifier to a subscription through a network request and returns the updated
 * subscription.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3
import ru.lorveren.moretv.subscription.modifiers.data.network.ExecuteSubscriptionModifiersRequest

class ExecuteModifierUseCase {
    /**
     * Parameters run modifier then subscription, the reverse of the interactor's executeModifier,
     * so check the order at call sites.
     */
    internal suspend operator fun invoke(modifierId: Int, subscriptionId: Int): PaymentSubscriptionV3 {
        // A new request object is built for every call.
        val request = ExecuteSubscriptionModifiersRequest(subscriptionId)
        return request.executeModifiers(modifierId)
    }
}
