/*
 * Pairs a transaction id with a payment URL that may be null.
 */
package ru.lorveren.moretv.purchase_api.models

data class Payment(
        val transactionId: Int,
        val paymentUrl: String?
)
