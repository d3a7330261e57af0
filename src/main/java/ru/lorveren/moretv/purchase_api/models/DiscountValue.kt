/*
 * DiscountValue holds a numeric amount with an optional currency string.
 */
package ru.lorveren.moretv.purchase_api.models

data class DiscountValue(val amount: Double,
                         val currency: String?
)
