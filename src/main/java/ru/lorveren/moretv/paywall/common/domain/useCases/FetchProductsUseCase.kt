/*
 * Fetches the list of products available to buy; a null from the service reaches the caller
 * unchanged.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class FetchProductsUseCase constructor(
    private val purchaseService: PurchaseService
) {
    suspend operator fun invoke(): List<Product>? = purchaseService.fetchAvailableProducts()
}
