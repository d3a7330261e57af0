/*
 * Closed set of three subscription outcomes, each a singleton object.
 */
package ru.lorveren.moretv.paywall.common.states

sealed class SubscriptionState() {

    object Bought : SubscriptionState()

    object Restored : SubscriptionState()

    object Undefine : SubscriptionState()
}
