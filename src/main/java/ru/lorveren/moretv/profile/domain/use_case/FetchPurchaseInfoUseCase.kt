/*
 * Refreshes purchase data by fetching the available product first and then checking the active
 * subscription, in that order.
 */
package ru.lorveren.moretv.profile.domain.use_case

import ru.lorveren.moretv.purchase_api.PurchaseService

class FetchPurchaseInfoUseCase(
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke() {
        purchaseService.fetchAvailableProduct()
        purchaseService.checkActiveSubscription()
    }
}
