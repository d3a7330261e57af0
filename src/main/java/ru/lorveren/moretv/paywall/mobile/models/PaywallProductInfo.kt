/*
 * Bundles the display strings for a paywall that shows one product, together with that Product.
 */
package ru.lorveren.moretv.paywall.mobile.models

import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Four fields are nullable and may be absent; all the others are required.
 */
data class PaywallProductInfo(
    val title: String,
    val subtitlePriceText: String?,
    val optionsList: List<String>,
    val priceText: String?,
    val buyButton: String,
    val cancelSubscriptionText: String,
    val restoreButton: String,
    val privacyAndAgreementInfo: AgreementAndPrivacyInfo,
    val product: Product,
    val multiplePurchasesButton: String?,
    val longTariffBlock: LongTariffBlock?
)
