/*
 * Exposes the purchase service's state for the buyable product list as a Flow, and a null list is
 * passed on as it is.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class ObserveAvailableForBuyProductsUseCase(
    private val purchaseService: PurchaseService
) {
    operator fun invoke(): Flow<List<Product>?> {
        return purchaseService.availableForBuyProductsState
    }
}
