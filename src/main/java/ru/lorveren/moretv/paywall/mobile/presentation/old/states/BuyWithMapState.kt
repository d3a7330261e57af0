/*
 * Lists the stages of the buy-with-map purchase flow: starting, waiting on and ending a
 * subscription purchase, an auth step, and waiting for the user's subscription to update.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.states

import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Because the class is sealed, a `when` over these states can be exhaustive without an else
 * branch.
 */
sealed class BuyWithMapState {

    object Undefine : BuyWithMapState()

    data class BuySubscriptionStart(val product: Product) : BuyWithMapState()

    /**
     * BuySubscriptionWait and BuySubscriptionEnd hold no product, unlike every later data-class
     * state.
     */
    object BuySubscriptionWait : BuyWithMapState()

    object BuySubscriptionEnd : BuyWithMapState()

    data class AuthStepStart(val product: Product) : BuyWithMapState()

    data class AuthStepWait(val product: Product) : BuyWithMapState()

    data class AuthStepEnd(val product: Product) : BuyWithMapState()

    data class NoSubscription(val product: Product) : BuyWithMapState()

    data class WaitUserSubscription(val product: Product) : BuyWithMapState()

    data class UserSubscriptionUpdated(val product: Product) : BuyWithMapState()

}
