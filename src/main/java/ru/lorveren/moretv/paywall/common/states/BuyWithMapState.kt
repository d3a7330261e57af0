/*
 * States for buying a subscription with map payment, grouped into a subscription check, an
 * authorization step and the purchase itself.
 */
package ru.lorveren.moretv.paywall.common.states

import ru.lorveren.moretv.purchase_api.models.Product

sealed class BuyWithMapState {
    /**
     * Undefine holds no product, and neither do BuySubscriptionWait and BuySubscriptionEnd; every
     * other state carries the product being bought.
     */
    object Undefine : BuyWithMapState()

    data class NoSubscription(val product: Product) : BuyWithMapState()
    data class WaitUserSubscription(val product: Product) : BuyWithMapState()
    data class UserSubscriptionUpdated(val product: Product) : BuyWithMapState()

    data class AuthStepStart(val product: Product) : BuyWithMapState()
    data class AuthStepWait(val product: Product) : BuyWithMapState()
    data class AuthStepEnd(val product: Product) : BuyWithMapState()

    data class BuySubscriptionStart(val product: Product) : BuyWithMapState()
    object BuySubscriptionWait : BuyWithMapState()
    object BuySubscriptionEnd : BuyWithMapState()
}
