/*
 * States an update of the subscription can pass through; only Done carries data, the subscription
 * flag and afterAuth, which defaults to false.
 */
package ru.lorveren.moretv.purchase_api.models

sealed class UpdateSubscriptionState {
    object Loading : UpdateSubscriptionState()

    object Pending : UpdateSubscriptionState()

    data class Done(val hasSubscription: Boolean, val afterAuth: Boolean = false) : UpdateSubscriptionState()

    object Error : UpdateSubscriptionState()
}
