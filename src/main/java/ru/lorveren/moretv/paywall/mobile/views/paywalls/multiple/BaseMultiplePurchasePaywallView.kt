/*
 * Contract for paywalls offering several products: they accept refreshed product info and expose
 * the product currently chosen, or null.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.multiple

import ru.lorveren.moretv.paywall.mobile.models.PaywallProductsInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BasePurchasePaywallView
import ru.lorveren.moretv.purchase_api.models.Product

interface BaseMultiplePurchasePaywallView : BasePurchasePaywallView {
    fun updatePaywallInfo(paywallProductsInfo: PaywallProductsInfo)
    fun currentSelectedPurchase(): Product?
}
