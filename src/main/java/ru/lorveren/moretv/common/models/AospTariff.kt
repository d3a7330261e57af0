/*
 * Holds one tariff: its id, name, duration and payment methods.
 */
package ru.lorveren.moretv.common.models

class AospTariff (
    val id: Int,
    val name: String,
    val duration: AospDuration,
    val paymentMethods: List<AospPaymentMethod>
)
