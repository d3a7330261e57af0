/*
 * Describes one payment method with its price and an optional trial.
 */
package ru.lorveren.moretv.common.models

class AospPaymentMethod(
    val id: Int,
    val paymentSystemId: Int,
    val externalId: String,
    val price: AospPrice,
    val trial: AospTrial?
)
