/*
 * Describes one way to pay, identified by its payment system id, with an optional external id,
 * price and trial.
 */
package ru.lorveren.moretv.common.models.purchases

import ru.lorveren.moretv.common.models.annotations.PaymentMethodType

data class PaymentMethod(
        val id: Int,
        val paymentSystemId: Int,
        val externalId: String?,
        val price: PaymentPrice?,
        val trial: PaymentTrial?
) {
    val isMapPayment: Boolean
        get() = paymentSystemId == 1

    /**
     * Compares against paymentSystemId, not id.
     */
    fun isPaymentMethod(@PaymentMethodType paymentMethodType: Int): Boolean = paymentSystemId == paymentMethodType
}
