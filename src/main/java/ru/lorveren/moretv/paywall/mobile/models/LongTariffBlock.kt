/*
 * Holds the display strings of a long-tariff offer alongside the Product it refers to.
 */
package ru.lorveren.moretv.paywall.mobile.models

import ru.lorveren.moretv.purchase_api.models.Product

data class LongTariffBlock(
    val title: String,
    val price: String,
    val priceWithoutDiscount: String,
    val discount: String,
    val periodInfo: String,
    val nextPayInfo: String,
    val buttonText: String,
    val cancelSubscription: String,
    val product: Product
)
