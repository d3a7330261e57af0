/*
 * Carries shared paywall text, a list of Products and an optional defaultProduct, which is
 * nullable.
 */
package ru.lorveren.moretv.paywall.mobile.models

import ru.lorveren.moretv.purchase_api.models.Product

data class PaywallProductsInfo(
    val title: String,
    val cancelSubscriptionText: String,
    val privacyAndAgreementInfo: AgreementAndPrivacyInfo,
    val products: List<Product>,
    val defaultProduct: Product?
)
