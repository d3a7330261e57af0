/*
 * Trial information, holding only an optional duration string.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentTrial(
    val duration: String?
)
