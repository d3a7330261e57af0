/*
 * Three singleton states form a closed, exhaustively matchable set.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.states

sealed class SubscriptionState {
    object Undefine : SubscriptionState()
    object Bought : SubscriptionState()
    object Restored : SubscriptionState()
}
