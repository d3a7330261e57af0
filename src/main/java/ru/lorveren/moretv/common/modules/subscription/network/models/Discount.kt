package ru.lorveren.moretv.common.modules.subscription.network.models

/**
 * A tariff discount; its value is required.
 */
data class Discount(
    val value: DiscountValue
)
