package ru.lorveren.moretv.common.modules.subscription.network.models

/**
 * A payment method a tariff can be paid with.
 */
data class PaymentMethod(
    val id: Int,
    val name: String
)
