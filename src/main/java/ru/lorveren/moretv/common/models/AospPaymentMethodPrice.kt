/*
 * Holds a price as a floating-point amount and a currency string.
 */
package ru.lorveren.moretv.common.models

class AospPaymentMethodPrice(
    val amount: Float,
    val currency: String
)
