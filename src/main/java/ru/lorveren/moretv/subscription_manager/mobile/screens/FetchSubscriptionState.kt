/*
 * States for fetching data; unlike the enable states, Error here carries no code.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

internal sealed class FetchSubscriptionState {
    object Pending : FetchSubscriptionState()
    object Loading : FetchSubscriptionState()
    object Success : FetchSubscriptionState()
    object Error : FetchSubscriptionState()
}
