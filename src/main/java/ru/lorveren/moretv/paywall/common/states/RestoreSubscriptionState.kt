/*
 * States for restoring a subscription, covering the subscription check, authorization and the
 * store lookup; unlike BuyWithMapState, no state here carries a product.
 */
package ru.lorveren.moretv.paywall.common.states

sealed class RestoreSubscriptionState {
    object Undefine : RestoreSubscriptionState()

    object NoSubscription : RestoreSubscriptionState()
    object WaitUserSubscription : RestoreSubscriptionState()
    object UserSubscriptionUpdated : RestoreSubscriptionState()

    object AuthStepStart : RestoreSubscriptionState()
    object AuthStepWait : RestoreSubscriptionState()
    object AuthStepEnd : RestoreSubscriptionState()

    /**
     * These three store states stand where the purchase flow has its three purchase states.
     */
    object WaitStore : RestoreSubscriptionState()
    object SubscriptionFound : RestoreSubscriptionState()
    object RestoreStore : RestoreSubscriptionState()
}
