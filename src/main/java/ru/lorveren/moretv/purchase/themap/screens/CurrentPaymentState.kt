/*
 * Closed set of singleton states for a payment screen: loading, preparing, then success, failure,
 * cancellation or pending.
 */
package ru.lorveren.moretv.purchase.themap.screens

sealed class CurrentPaymentState {
    object Loading : CurrentPaymentState()
    object PreparePayment : CurrentPaymentState()
    object Success : CurrentPaymentState()
    object Fail : CurrentPaymentState()
    object Cancelled : CurrentPaymentState()
    object Pending : CurrentPaymentState()
}
