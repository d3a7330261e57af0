/*
 * Turns off auto-renewal of the current active subscription, then waits before reloading it so
 * later reads of activeSubscription reflect the change.
 */
package ru.lorveren.moretv.subscription.prolongation.domain.useCases

import kotlinx.coroutines.delay
import ru.lorveren.moretv.purchase_api.PurchaseService

class DisableAutoRenewSubscriptionUseCase(
    private val purchaseService: PurchaseService
) {

    internal suspend operator fun invoke() {
        // With no active subscription this throws before any service call is made.
        val subscriptionId = purchaseService.activeSubscription?.id
            ?: throw NullPointerException("Use subscription not found")
        purchaseService.changeAutoRenewing(subscriptionId, false)
        // wait a second before refreshing the active subscription
        delay(1000)
        purchaseService.fetchActiveSubscription()
    }
}
