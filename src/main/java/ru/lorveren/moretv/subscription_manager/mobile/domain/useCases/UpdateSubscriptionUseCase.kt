/*
 * Suspends for a single fetch of the active subscription from PurchaseService and returns its
 * result, null included.
 */
package ru.lorveren.moretv.subscription_manager.mobile.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.PaymentSubscriptionV3

class UpdateSubscriptionUseCase(private val purchaseService: PurchaseService) {
    suspend operator fun invoke(): PaymentSubscriptionV3? = purchaseService.fetchActiveSubscription()
}
