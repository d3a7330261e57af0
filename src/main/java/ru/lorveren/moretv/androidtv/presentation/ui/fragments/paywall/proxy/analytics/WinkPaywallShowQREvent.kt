/*
 * Describes the automatic event for a QR code being shown on the wink_paywall screen.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

class WinkPaywallShowQREvent(productType: ProductType) : BaseAppMetricaEvent() {
    override val screen: String = "wink_paywall"
    /**
     * The block is the type name for trial or offer products and sub otherwise, matching the other
     * wink_paywall events.
     */
    override val block = when (productType) {
        ProductType.trial, ProductType.offer -> productType.name.toString()
        else -> "sub"
    }
    override val name: String = "show"
    override val eventValue: String = "qr"

    override val metricaParams get() = super.metricaParams + ("event_type" to "auto")
}
