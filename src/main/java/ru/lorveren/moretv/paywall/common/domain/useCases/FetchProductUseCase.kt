/*
 * Fetches the single product currently available to buy and passes the service's nullable result
 * through unchanged.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class FetchProductUseCase constructor(
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke(): Product? = purchaseService.fetchAvailableProduct()
}
