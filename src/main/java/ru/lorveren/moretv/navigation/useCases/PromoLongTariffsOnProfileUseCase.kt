/*
 * Decides whether to show a long-tariff promo on the profile screen by combining the user stream
 * with the purchasable-products stream. It emits a new Boolean whenever either stream changes.
 */
package ru.lorveren.moretv.navigation.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.extensions.hasTrial
import ru.lorveren.moretv.user_api.UserService

class PromoLongTariffsOnProfileUseCase(
    private val userService: UserService,
    private val purchaseService: PurchaseService,
) {

    /**
     * The special product is the first with a 12-month period and exactly 40 percent discount. For
     * example, a signed-in, non-anonymous user whose list holds such a product and no trial gets
     * true.
     */
    operator fun invoke(): Flow<Boolean> {
        return combine(
            userService.userState,
            purchaseService.availableForBuyProductsState
        ) { user, availableForBuyProducts ->
            val specialProduct = availableForBuyProducts
                ?.firstOrNull { product ->
                    product.period.months == 12 && product.advantages?.discountPercentValue ==
                            DEFAULT_LONG_TARIFF_DISCOUNT
                }
            // A null user, an anonymous user, a null product list, any trial in the list or no
            // matching product each yield false.
            return@combine (
                    user != null
                            && !user.isAnonymous
                            && availableForBuyProducts != null
                            && !availableForBuyProducts.hasTrial()
                            && specialProduct != null)
        }
    }

    companion object {
        private const val DEFAULT_LONG_TARIFF_DISCOUNT = 40
    }
}
