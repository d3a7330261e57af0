/*
 * Holds one tariff read from JSON: id is always set, and every other field may be null.
 */
package ru.lorveren.moretv.common.models.purchases

import ru.lorveren.moretv.common.models.annotations.PaymentMethodType

data class PaymentTariff(val id: Int,
                         val name: String?,
                         val duration: TariffDuration?,
                         val paymentMethods: List<PaymentMethod>?
) {
    /**
     * Gives the first listed method that matches the type, or null if the list is null or nothing
     * matches.
     */
    fun getPaymentMethod(@PaymentMethodType paymentMethodType: Int): PaymentMethod? = paymentMethods?.firstOrNull { it.isPaymentMethod(paymentMethodType) }
}
