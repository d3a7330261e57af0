/*
 * Holds a transaction id and an optional payment URL for a purchase.
 */
package ru.lorveren.moretv.common.models.purchases

data class Payment(
        val transactionId: Int,
        val paymentUrl: String?
)
