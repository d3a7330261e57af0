/*
 * Fetches the active subscription once on demand.
 */
package ru.lorveren.moretv.subscription.modifiers.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class FetchSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {
    /**
     * Returns null when the purchase service yields no subscription. For updates over time, use
     * ObserveSubscriptionUseCase.
     */
    suspend operator fun invoke(): PaymentSubscriptionV3? {
        return purchaseService.fetchActiveSubscription()
    }
}
