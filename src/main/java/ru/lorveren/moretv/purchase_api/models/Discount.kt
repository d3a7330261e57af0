/*
 * Discount holds a discount value and an optional renewal count.
 */
package ru.lorveren.moretv.purchase_api.models

data class Discount(val value: DiscountValue,
                    val autoRenewalsToAffect: Int?
)
