/*
 * Five singleton payment states, which the processing fragment switches on to show its result
 * view.
 */
package ru.lorveren.moretv.modules.payment

sealed class CurrentPaymentState {
    object Pending : CurrentPaymentState()
    object Loading : CurrentPaymentState()
    object Success : CurrentPaymentState()
    object Cancelled : CurrentPaymentState()
    object Fail : CurrentPaymentState()
}
