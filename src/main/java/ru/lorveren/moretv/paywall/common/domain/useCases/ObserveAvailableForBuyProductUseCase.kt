/*
 * Exposes the purchase service's state for the single buyable product as a Flow, without mapping,
 * filtering or caching it.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import kotlinx.coroutines.flow.Flow
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class ObserveAvailableForBuyProductUseCase(
    private val purchaseService: PurchaseService
) {
    operator fun invoke(): Flow<Product?> {
        return purchaseService.availableForBuyProductState
    }
}
