/*
 * Picks the layout from how many products are offered. Two to four products get a multi-payment
 * view, and any other count falls back to the first product's type, so an empty list throws
 * NoSuchElementException.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.paywall.mobile.models.PaywallViewType
import ru.lorveren.moretv.purchase_api.models.Product

class GetProductsPaywallViewTypeUseCase(
    private val getProductPaywallViewTypeUseCase: GetProductPaywallViewTypeUseCase
) {
    operator fun invoke(products: List<Product>): PaywallViewType = when (products.size) {
        2 -> PaywallViewType.TwoPayments
        3 -> PaywallViewType.ThreePayments
        4 -> PaywallViewType.FourPayments
        else -> getProductPaywallViewTypeUseCase(products.first())
    }

}
