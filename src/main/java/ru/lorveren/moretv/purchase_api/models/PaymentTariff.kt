/*
 * Describes a tariff with its duration, advantages and offered payment methods, and looks up one
 * of those methods by its numeric type.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.Kodable
import ru.lorveren.moretv.purchase_api.annotations.PaymentMethodType

@Kodable
data class PaymentTariff(
    @KodableField("id")
    val id: Int,

    @KodableField("name")
    val name: String?,

    @KodableField("tariff_duration")
    val duration: TariffDuration?,

    @KodableField("payment_methods")
    val paymentMethods: List<PaymentMethod>?,

    @KodableField("tariff_advantages")
    val advantages: TariffAdvantages?
) {
    /**
     * Returns the first match in list order, or null when paymentMethods is null, empty or has no
     * matching method.
     */
    fun getPaymentMethod(@PaymentMethodType paymentMethodType: Int): PaymentMethod?{
        return paymentMethods?.firstOrNull { it.isPaymentMethod(paymentMethodType) }
    }
}
