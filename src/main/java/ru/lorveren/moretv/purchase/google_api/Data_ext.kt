/*
 * Maps a Play Billing SkuDetails plus the app's tariff, options and history flag onto the app's
 * Product model. createProduct turns micro-unit prices into Money and passes the
 * introductory-offer part to createProductIntroductoryPeriodType, which gives null when there is
 * no intro period.
 */
package ru.lorveren.moretv.purchase.google_api

import com.android.billingclient.api.SkuDetails
import ru.lorveren.moretv.purchase_api.models.Money
import ru.lorveren.moretv.purchase_api.models.Option
import ru.lorveren.moretv.purchase_api.models.PaymentTariff
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.purchase_api.models.ProductIntroductoryPeriodType
import ru.lorveren.moretv.purchase_api.models.ProductPeriodType
import ru.lorveren.moretv.purchase_api.models.ProductTrialPeriod
import ru.lorveren.moretv.purchase_api.models.PurchaseType

fun createProduct(
        skuDetail: SkuDetails,
        tariff: PaymentTariff,
        options: List<Option>,
        isInHistory: Boolean
): Product {
    // Arguments are positional, so their order must match Product's constructor. Prices arrive in
    // micros: 4990000 becomes 4.99 in priceCurrencyCode. The intro price Money is always built,
    // while the intro period type may be null. The tariff name, or "google" if null, fills two
    // fields. The constant 2 is passed on and also used to look up the tariff's payment method,
    // whose paymentSystemId stays null when that lookup returns null.
    return Product(
            skuDetail.title,
            skuDetail.sku,
            Money(
                    ammount = skuDetail.priceAmountMicros.toDouble() / 1000000.0,
                    currency = skuDetail.priceCurrencyCode
            ),
            (Money(
                    ammount = skuDetail.introductoryPriceAmountMicros.toDouble() / 1000000.0,
                    currency = skuDetail.priceCurrencyCode
            )),
            ProductPeriodType(skuDetail.subscriptionPeriod),
            (ProductTrialPeriod(skuDetail.freeTrialPeriod)),
            (createProductIntroductoryPeriodType(
                    isoPeriod = skuDetail.introductoryPricePeriod,
                    cycles = skuDetail.introductoryPriceCycles.toString(),
                    skuDetail = skuDetail
            )),
            skuDetail.originalJson,
            PurchaseType.DEFAULT,
            null,
            options,
            tariff.name ?: "google",
            tariff.name ?: "google",
            isInHistory,
            2,
            tariff.getPaymentMethod(2)?.paymentSystemId,
            tariff.id
    )
}

@Suppress("SameParameterValue")
fun createProductIntroductoryPeriodType(
        isoPeriod: String,
        cycles: String,
        skuDetail: SkuDetails
): ProductIntroductoryPeriodType? {
    // cycles is built from an Int, so it is never empty and toInt() parses it back; the check that
    // decides the result is on isoPeriod: an empty period gives null even when cycles is "0".
    return if (isoPeriod.isNotEmpty() && cycles.isNotEmpty()) {
        ProductIntroductoryPeriodType(
                isoPeriod = isoPeriod,
                cycles = cycles.toInt(),
                price = Money(
                        ammount = skuDetail.introductoryPriceAmountMicros.toDouble() / 1000000.0,
                        currency = skuDetail.priceCurrencyCode
                )
        )
    } else null
}
