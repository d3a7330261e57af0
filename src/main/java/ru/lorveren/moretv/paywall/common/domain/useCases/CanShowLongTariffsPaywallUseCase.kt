/*
 * Decides whether the long-term tariffs paywall may be shown, based on the products currently
 * available to buy and whether the user is signed in.
 */
package ru.lorveren.moretv.paywall.common.domain.useCases

import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.user_api.UserService

class CanShowLongTariffsPaywallUseCase (
    private val userService: UserService,
    private val purchaseService: PurchaseService
){
    operator fun invoke (): Boolean {
        val ltDiscounts = listOf (10, 23, 40)
        val ltPrice = 299.0
        val ltDiscountProducts = purchaseService.availableForBuyProducts
            ?.map { product: Product ->
                val mapPayment = product.isMapPayment
                val discount = product.advantages?.discountPercentValue ?: 0
                val discountCondition = ltDiscounts.contains(discount)
                val priceCondition = product.price.ammount == ltPrice
                // A product counts only if it has map payment and also either a listed discount or
                // a price of exactly 299.0; a missing discount becomes 0, which is never listed.
                mapPayment && ( discountCondition || priceCondition)
            }

        val discountProductsLimit = 1
        // Elvis binds tighter than >, so a null list counts as 0. With two qualifying products the
        // count is 2, and 2 > 1 gives true unless the user is anonymous.
        return ltDiscountProducts?.count { it } ?: 0 > discountProductsLimit
                && !userService.isUserAnonymous()
    }
}
