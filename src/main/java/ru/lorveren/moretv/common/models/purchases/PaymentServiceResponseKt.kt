/*
 * Maps payment tariff data into request and product models. toPaymentRequest turns a chosen
 * payment method into a payment request body for a given tariff. toProduct combines a tariff, one
 * of its payment methods and the given options into a Product, or returns null when any required
 * piece is missing.
 */
@file:JvmName("PaymentServiceResponseKt")

package ru.lorveren.moretv.common.models.purchases

import ru.lorveren.moretv.common.models.Money
import ru.lorveren.moretv.common.models.Product
import ru.lorveren.moretv.common.models.ProductPeriodType
import ru.lorveren.moretv.common.models.ProductTrialPeriod
import ru.lorveren.moretv.common.models.annotations.PaymentMethodType
import ru.lorveren.moretv.common.modules.subscription.network.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.common.modules.subscription.network.models.Option

// генерация модели запроса на создание платежа
fun PaymentMethod.toPaymentRequest(
    tariffId: Int,
    successUrl: String?,
    failUrl: String?,
    deviceInfo: AppsFlyerDeviceInfo?
): PaymentRequestBody {
    // The trial flag is true whenever the method's trial has a duration, even an empty one. The
    // two null slots are always left unset by this builder.
    return PaymentRequestBody(
        tariffId,
        this.paymentSystemId,
        this.id,
        null,
        successUrl,
        failUrl,
        this.trial?.duration != null,
        null,
        deviceInfo
    )
}

/**
 * findLast means that when several payment methods match the type, the last one in the list is
 * used.
 */
fun PaymentTariff.toProduct(
    @PaymentMethodType paymentMethodId: Int, options: List<Option>
): Product? {
    // находим способ оплаты по его типу
    val paymentMethod = paymentMethods?.findLast { it.isPaymentMethod(paymentMethodId) } ?:return null

    // цена товара
    val price = paymentMethod.price?.let {
        val currency = it.currency
        if (currency.isNullOrEmpty()) {
            // A return inside these inline let blocks exits toProduct itself. So a price without a
            // currency makes the whole result null, just as a missing price does.
            return null
        }
        Money(ammount = it.amount, currency = currency)
    } ?: return null

    // период
    val period = this.duration?.rounded?.takeIf { it.isNotEmpty() }?.let {
        // A tariff with no duration, no rounded value or an empty one yields null, since every
        // Product needs a period.
        ProductPeriodType(it)
    } ?:return null

    // Unlike price and period, a missing or empty trial duration does not reject the product; it
    // only leaves freeTrialPeriod null.
    val trialPeriod = paymentMethod.trial?.duration?.takeIf { it.isNotEmpty() }?.let {
        ProductTrialPeriod(it)
    }

    // Name and externalId are checked last, so a Product is returned only when price, currency,
    // period, name and external id are all present.
    return if (this.name.isNullOrEmpty() || paymentMethod.externalId.isNullOrEmpty()) {
        null
    } else {
        Product(
            paymentTariffId = this.id,
            paymentMethodId = paymentMethod.id,
            name = this.name,
            id = paymentMethod.externalId,
            price = price,
            period = period,
            freeTrialPeriod = trialPeriod,
            options = options
        )
    }
}
