package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType

/**
 * Находит предвыбранный продукт.
 * Предвыбранный продукт определяется свойством [selectedProductPeriodByDefault]
 * Если предвыбранный товар не найден в массиве [availableProducts] - возвращается первый элемент массива.
 */
class FindPreSelectedProductUseCase {
    /**
     * Falls back to the first product both when no default period is given and when no product has
     * it; returns null only for an empty list.
     */
    fun invoke(selectedProductPeriodByDefault: String?, availableProducts: List<Product>): Product? {
        return selectedProductPeriodByDefault?.let { periodName ->
            val type = ProductPeriodType(periodName)
            // find takes the first match, so with repeated periods the earliest product wins.
            availableProducts.find {
                it.period == type
            }
        } ?: availableProducts.firstOrNull()
    }
}
