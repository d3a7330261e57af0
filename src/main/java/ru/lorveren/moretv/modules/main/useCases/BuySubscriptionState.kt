/*
 * Closed set of subscription purchase states. Each state is a singleton object, so a when over
 * them can cover every case without an else.
 */
package ru.lorveren.moretv.modules.main.useCases

sealed class BuySubscriptionState {
    object Pending : BuySubscriptionState()
    object WaitAuth : BuySubscriptionState()
    object WaitUser : BuySubscriptionState()
    object WaitSubscription : BuySubscriptionState()
    object ShowPaywall : BuySubscriptionState()
    object ShowLogin : BuySubscriptionState()
    object UserHasSubscription : BuySubscriptionState()
}
