/*
 * Limits the paywall products to a count stored in preferences. A positive count keeps that many
 * from the front, such as 3 of 5, and a count above the size keeps all. Zero or less returns the
 * list unchanged.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.purchase_api.models.Product

class GetProductsUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository
) {

    suspend operator fun invoke(products: List<Product>): List<Product> {
        val productsCount = preferencesStorageRepository.getPurchasesCountOnPaywall().toInt()
        return if (productsCount > 0) {
            products.take(productsCount)
        } else {
            products
        }
    }
}
