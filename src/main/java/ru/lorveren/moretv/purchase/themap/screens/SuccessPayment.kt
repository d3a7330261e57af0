/*
 * Holds an optional event string, a success flag and an optional payment order id.
 */
package ru.lorveren.moretv.purchase.themap.screens

internal data class SuccessPayment(
    val event: String?,
    val isSuccessPayment: Boolean,
    val paymentOrderId: String?,
)
