/*
 * Extension functions that turn purchase API payment models into a request body and into a
 * Product, and check a product list for a trial. The request builder copies the payment method's
 * ids into a PaymentRequestBody, leaves email and terminalId null, and sets trial when the
 * method's trial has a duration. The product builder picks a matching payment method from the
 * tariff. It returns a Product only when that method has a non-empty price currency and the tariff
 * has a non-empty rounded duration; otherwise the result is null. None of the functions keep any
 * state.
 */
@file:JvmName("Models_extKt")

package ru.lorveren.moretv.purchase_api.extensions

import ru.lorveren.moretv.purchase_api.annotations.PaymentMethodType
import ru.lorveren.moretv.purchase_api.models.AppsFlyerDeviceInfo
import ru.lorveren.moretv.purchase_api.models.Money
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentMethod
import ru.lorveren.moretv.purchase_api.models.PaymentRequestBody
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType
import ru.lorveren.moretv.purchase_api.models.ProductTrialPeriod

/**
 * Конвертирует `PaymentMethod` в `PaymentRequestBody`
 *
 * @param tariffId - Идентификатор тарифа, для которого идет покупка
 * @param successUrl - Адрес перенаправления при успешном возврате
 * @param failUrl - Адрес перенаправления при неуспешном возврате
 * @param deviceInfo - Параметры устройства для AppsFlyer
 */
fun PaymentMethod.toPaymentRequest(
        tariffId: Int,
        successUrl: String?,
        failUrl: String?,
        deviceInfo: AppsFlyerDeviceInfo?
) = PaymentRequestBody(
        tariffId = tariffId,
        paymentSystemId = paymentSystemId,
        paymentMethodId = id,
        email = null,
        successUrl = successUrl,
        failUrl = failUrl,
        trial = trial?.duration != null,
        terminalId = null,
        deviceInfo = deviceInfo
)

/**
 * Добавляет информацию о платёжном методе в базовый тариф
 *
 * @param [paymentMethodId] - Тип платёжного метода, см. [PaymentMethodType]
 *
 * @param [options] - список параметров, предоставленных извне.
 */
fun PaymentTariff.toProduct(@PaymentMethodType paymentMethodId: Int, options: List<Option>) =
        paymentMethods
                ?.lastOrNull {
                    // When several methods pass isPaymentMethod, the last one in the list wins; a
                    // null list or no match makes the whole result null.
                    it.isPaymentMethod(paymentMethodId)
                }
                ?.let { paymentMethod ->
                    val price: Money? =
                            paymentMethod.price?.let { price ->
                                price.currency?.let { currency ->
                                    if (currency.isNotEmpty()) {
                                        // A price whose currency is null or empty gives no Money,
                                        // so no Product is built.
                                        Money(price.amount, currency)
                                    } else {
                                        null
                                    }
                                }
                            }
                    // Price and period are required, in that order, and a missing one ends the
                    // chain with null; a missing trial only leaves freeTrialPeriod null.
                    price?.let { realPrice ->
                        val productType: ProductPeriodType? =
                                duration?.rounded?.let { durationString ->
                                    if (durationString.isNotEmpty()) {
                                        // The period comes from the tariff's rounded duration, not
                                        // from the payment method; an empty string counts as
                                        // missing and drops the product.
                                        ProductPeriodType(durationString)
                                    } else {
                                        null
                                    }
                                }
                        productType?.let { realType ->
                            val trialType: ProductTrialPeriod? = paymentMethod.trial?.duration?.let { durationString ->
                                if (durationString.isNotEmpty()) {
                                    // The trial comes from the chosen payment method; an empty
                                    // duration gives a null trial rather than dropping the
                                    // product.
                                    ProductTrialPeriod(durationString)
                                } else {
                                    null
                                }
                            }
                            // The tariff id fills paymentTariffId, id and name; the last two take
                            // it as text, so tariff 42 gives "42".
                            Product(
                                    paymentTariffId = id,
                                    paymentMethodId = paymentMethod.id,
                                    paymentMethodType = paymentMethodId,
                                    id = id.toString(),
                                    name = id.toString(),
                                    price = realPrice,
                                    period = realType,
                                    freeTrialPeriod = trialType,
                                    options = options,
                                    advantages = advantages
                            )
                        }
                    }
                }

/**
 * Проверяет есть ли доступный триал
 */
fun List<Product>.hasTrial(): Boolean {
    // Returns false for an empty list and stops at the first product whose isTrialType is true.
    return this.any { product: Product ->
        product.isTrialType
    }
}
