/*
 * Asks the purchase service to switch auto-renewal for a subscription, waits one second, then asks
 * it to refetch the active subscription.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import kotlinx.coroutines.delay
import ru.lorveren.moretv.purchase_api.PurchaseService

class ChangeAutoRenewSubscriptionUseCase(private val purchaseService: PurchaseService) {
    suspend operator fun invoke(subscriptionId: Int, enable: Boolean) {
        purchaseService.changeAutoRenewing(subscriptionId, enable)
        delay(1000)
        purchaseService.fetchActiveSubscription()
    }
}
