/*
 * Exposes the purchase service's observable state of products available for purchase, returning
 * its StateFlow without collecting it; the value may be null.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class GetAvailableForBuyProductsStateUseCase(
    private val purchaseService: PurchaseService
) {
    operator fun invoke(): StateFlow<List<Product>?> {
        return purchaseService.availableForBuyProductsState
    }
}
