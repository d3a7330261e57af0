/*
 * Sealed singleton states of an auth step, from its start to its end.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation.states

sealed class AuthStepState {
    object Undefine : AuthStepState()
    object AuthStart : AuthStepState()
    object AuthEnd : AuthStepState()

    /**
     * The subscription wait and its two possible outcomes.
     */
    object WaitUserSubscription : AuthStepState()
    object SubscriptionFound : AuthStepState()
    object SubscriptionNotFounded : AuthStepState()
}
