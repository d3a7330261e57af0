/*
 * States of a subscription update request. Only Error carries data: an integer error code.
 */
package ru.lorveren.moretv.modules.main

sealed class UpdateSubscriptionState {
    object Pending : UpdateSubscriptionState()
    object Loading : UpdateSubscriptionState()
    object Success : UpdateSubscriptionState()
    data class Error(val errorCode: Int) : UpdateSubscriptionState()
}
