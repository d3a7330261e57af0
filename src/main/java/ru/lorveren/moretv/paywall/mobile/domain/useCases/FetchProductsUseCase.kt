/*
 * Wraps the purchase service's suspending product fetch as a use case and passes a null result
 * through unchanged.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class FetchProductsUseCase(
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke(): List<Product>? {
        return purchaseService.fetchAvailableProducts()
    }
}
