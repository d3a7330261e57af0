/*
 * Exposes the purchase service's active subscription state as a Flow for continuous observation.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class ObserveSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {
    /**
     * Makes no network call of its own. Values, including null, come straight from
     * activeSubscriptionState.
     */
    operator fun invoke(): Flow<PaymentSubscriptionV3?> {
        return purchaseService.activeSubscriptionState
    }
}
