/*
 * Extends the shared purchase-view contract for single-product paywalls, adding a refresh with new
 * product info and a background switch.
 */
package ru.lorveren.moretv.paywall.mobile.views.paywalls.single

import ru.lorveren.moretv.paywall.mobile.models.PaywallProductInfo
import ru.lorveren.moretv.paywall.mobile.views.paywalls.BasePurchasePaywallView

interface BaseSinglePurchasePaywallView : BasePurchasePaywallView {
    fun updatePaywallInfo(paywallProductInfo: PaywallProductInfo)

    fun updateBackground()
}
