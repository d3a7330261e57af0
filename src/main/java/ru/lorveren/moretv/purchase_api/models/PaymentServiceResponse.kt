/*
 * Holds a payment service's id plus optional name, tariffs and options.
 */
package ru.lorveren.moretv.purchase_api.models

data class PaymentServiceResponse(
    val id: Int,
    val name: String?,
    val tariffs: List<PaymentTariff>?,
    val options: List<Option>?
)
