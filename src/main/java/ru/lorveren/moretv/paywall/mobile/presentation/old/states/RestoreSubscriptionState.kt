/*
 * Ten singleton states make a closed set, so a `when` over RestoreSubscriptionState can cover
 * every case without an else branch. This file defines no transitions or data for any of the
 * states.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.old.states

sealed class RestoreSubscriptionState {
    object Undefine : RestoreSubscriptionState()
    object AuthStepStart : RestoreSubscriptionState()
    object AuthStepWait : RestoreSubscriptionState()
    object AuthStepEnd : RestoreSubscriptionState()
    object RestoreGoogle : RestoreSubscriptionState()
    object WaitGoogle : RestoreSubscriptionState()
    object WaitUserSubscription : RestoreSubscriptionState()
    object UserSubscriptionUpdated : RestoreSubscriptionState()
    object SubscriptionFound : RestoreSubscriptionState()
    object NoSubscription : RestoreSubscriptionState()
}
