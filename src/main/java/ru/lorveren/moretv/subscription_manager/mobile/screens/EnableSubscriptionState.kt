/*
 * States for enabling a subscription: pending, loading, success, cancel, or an error that carries
 * its numeric code.
 */
package ru.lorveren.moretv.subscription_manager.mobile.screens

sealed class EnableSubscriptionState {
    object Pending : EnableSubscriptionState()
    object Loading : EnableSubscriptionState()
    object Success : EnableSubscriptionState()
    data class Error(
        val errorCode: Int
    ) : EnableSubscriptionState()

    object Cancel : EnableSubscriptionState()
}
