/*
 * Outcome states of the auto-renew request, with Error carrying the mapped failure code.
 */
package ru.lorveren.moretv.modules.main.useCases

sealed class UpdateSubscriptionState {
    object Pending : UpdateSubscriptionState()
    object Loading : UpdateSubscriptionState()
    object Success : UpdateSubscriptionState()
    data class Error(val errorCode: Int) : UpdateSubscriptionState()
}
