/*
 * Holds one payment option, with its ids, an optional external id, price and trial, plus checks of
 * which payment system it uses.
 */
package ru.lorveren.moretv.purchase_api.models

import ru.lorveren.moretv.purchase_api.annotations.PaymentMethodType

data class PaymentMethod(
    val id: Int,
    val paymentSystemId: Int,
    val externalId: String?,
    val price: PaymentPrice?,
    val trial: PaymentTrial?
) {
    // payment system id 1 marks a map payment
    fun isMapPayment() = paymentSystemId == 1
    /**
     * Matches when paymentSystemId equals the given value; no range check is done here.
     */
    fun isPaymentMethod(@PaymentMethodType paymentMethodType: Int) = paymentSystemId == paymentMethodType
}
