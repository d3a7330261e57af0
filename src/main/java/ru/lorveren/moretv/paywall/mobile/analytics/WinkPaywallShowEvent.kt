package ru.lorveren.moretv.paywall.mobile.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

/**
 * Page view of the partner paywall: screen "wink_paywall" like its button events, with the
 * product type in block.
 */
class WinkPaywallShowEvent(productType: ProductType) : BaseAppMetricaEvent() {

    override val screen: String = "wink_paywall"

    override val block: String = when(productType) {
        ProductType.trial, ProductType.offer -> productType.name
        else -> "sub"
    }

    override val name: String = "pageview"

    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "auto")
}
