/*
 * Tracks a subscription refresh; Done carries the result, and afterAuth stays false unless set
 * explicitly.
 */
package ru.lorveren.moretv.modules.payment

sealed class UpdateSubscriptionState {
    object Pending : UpdateSubscriptionState()
    object Loading : UpdateSubscriptionState()
    data class Done(val hasSubscription: Boolean, val afterAuth: Boolean = false) :
        UpdateSubscriptionState()
}
