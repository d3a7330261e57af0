/*
 * Returns the product that PurchaseService currently offers for purchase, or null when there is
 * none.
 */
package ru.lorveren.moretv.avod.common.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

class GetTrialProductUseCase(private val purchaseService: PurchaseService) {
    operator fun invoke(): Product? {
        return purchaseService.availableForBuyProduct
    }
}
