/*
 * Holds a discount amount as a Double with an optional currency.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

data class DiscountValue(
    val amount: Double,
    val currency: String?
)
